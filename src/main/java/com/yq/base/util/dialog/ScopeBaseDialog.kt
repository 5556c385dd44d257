/*
 * Wraps a platform Dialog around a data-binding layout and delegates CoroutineScope to a
 * main-thread scope. The constructor inflates the layout into bind, sets its root as content,
 * allows cancelling, and sizes the window to 80% of screen width with wrapped height. setSize and
 * setHeightWrap rewrite the window attributes from display metrics. setDimAmount instead stretches
 * the window full screen, so it replaces any earlier size.
 */
package com.yq.base.util.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.yq.base.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class ScopeBaseDialog<DB : ViewDataBinding>(
    context: Context, layoutId: Int, styleId: Int = R.style.ActionSheetDialogStyle
) : Dialog(context, styleId), CoroutineScope by MainScope() {

    var bind: DB

    init {
        // A null parent with attach set to false leaves the root unattached, so setContentView can
        // take it.
        bind = DataBindingUtil.inflate(
            layoutInflater, layoutId, null, false
        )
        setContentView(bind.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setHeightWrap()
    }

    /**
     * 透明背景并铺满窗口，设置背景压暗程度，默认0
     */
    fun setDimAmount(amount: Float = 0f) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        window?.setDimAmount(amount)
    }

    fun setSize(wid: Float = 0.8f, hei: Float = 0.8f) {
        val m = window?.windowManager ?: return
        val d = DisplayMetrics()
        m.defaultDisplay.getMetrics(d) // 获取屏幕宽、高用percent
        val p = window?.attributes
        // On a 1080×1920 display with the defaults, the width becomes 864 px and the height 1536
        // px.
        p?.width = (d.widthPixels * wid).toInt()
        p?.height = (d.heightPixels * hei).toInt()
        window?.attributes = p
    }

    fun setHeightWrap(wid: Float = 0.8f) {
        val m = window?.windowManager ?: return
        val d = DisplayMetrics()
        m.defaultDisplay.getMetrics(d) // 获取屏幕宽、高用percent
        val p = window?.attributes
        p?.width = (d.widthPixels * wid).toInt()
        p?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = p
    }
}
