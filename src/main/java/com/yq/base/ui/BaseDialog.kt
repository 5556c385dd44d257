/*
 * Wraps an Android Dialog around a data-binding layout: the constructor inflates layoutId, exposes
 * the binding as bind, lets the dialog close on back or outside touch, and by default sizes the
 * window to a fraction of the screen. The public methods then adjust that same window after
 * construction: transparency and dim, focusability, and width or height as fractions of the
 * default display's pixel size. Every window change is skipped when window is null.
 */
package com.yq.base.ui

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

/**
 * dialog基类
 * @property bind DB
 */
class BaseDialog<DB : ViewDataBinding>(
    context: Context, layoutId: Int, theme: Int = R.style.LoadingDialog, defaultSize: Boolean = true
) : Dialog(context, theme) {
    var bind: DB

    init {
        val binding = DataBindingUtil.inflate<DB>(layoutInflater, layoutId, null, false)
        bind = binding
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Calls setSize with its defaults, so the window becomes 0.8 of screen width by 0.8 of
        // screen height; a 1080×1920 display gives 864×1536.
        if (defaultSize) setSize()
    }

    /**
     * 设置自定义透明度
     */
    fun setDimAmount(amount: Float = 0f) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Unlike setAlpha, this also stretches the window to fill the screen, replacing any size
        // set earlier by setSize or setHeightWrap.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setDimAmount(amount)
    }

    /**
     * 设置自定义透明度
     */
    fun setAlpha(amount: Float = 0f) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(amount)
    }

    fun setNoFocus() {
        // Passing the flag as both value and mask sets only that bit and leaves the other window
        // flags unchanged.
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * 设置窗口指定宽度，高度自适应
     * @param wid 宽度比例(默认0.8)
     */
    fun setHeightWrap(wid: Float = 0.8f) {
        val wm = window?.windowManager ?: return
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels

        val layoutParams = window?.attributes
        // Width is truncated by toInt, e.g. 1080 × 0.8 = 864 px, while height follows the content.
        layoutParams?.width = (width * wid).toInt()
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
    }

    /**
     * 设置窗口大小
     * @param wid 宽度比例(默认0.8)
     * @param hei 高度比例(默认0.8)
     */
    fun setSize(wid: Float = 0.8f, hei: Float = 0.8f) {
        val wm = window?.windowManager ?: return
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels

        val layoutParams = window?.attributes
        layoutParams?.width = (width * wid).toInt()
        layoutParams?.height = (height * hei).toInt()
        // Assigning the attributes back is what hands the new size to the window.
        window?.attributes = layoutParams
    }
}
