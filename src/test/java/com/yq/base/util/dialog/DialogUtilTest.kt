/*
 * Checks the toast and dialog helpers. toast builds a custom-layout toast whose duration and
 * gravity come from the JsToastBean. Each dialog inflates its layout through data binding.
 */
package com.yq.base.util.dialog

import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.yq.base.R
import com.yq.base.data.js.JsToastBean
import com.yq.base.databinding.DialogDetailInfoBinding
import com.yq.base.ui.BaseDialog
import com.yq.base.util.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogUtilTest {
    @Test
    fun toastShowsTheTextInTheCustomLayoutWithTheBeansDurationAndPlace() {
        // With this bean, duration 1 maps to LENGTH_LONG and position 0 maps to Gravity.TOP, as
        // asserted below.
        toast(JsToastBean("保存成功", duration = 1, position = 0))
        // Idles so any posted toast is shown before it is read.
        ShadowLooper.idleMainLooper()
        val shown = ShadowToast.getLatestToast()
        assertEquals("保存成功", shown.view!!.findViewById<TextView>(R.id.toast_text).text.toString())
        assertEquals(Toast.LENGTH_LONG, shown.duration)
        assertEquals(Gravity.TOP, shown.gravity)
    }

    @Test
    fun dialogsInflateTheirLayoutsThroughDataBinding() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DialogUtil.showCheckDetailInfo(activity, "当前网络状态:已连接")
        val detail = ShadowDialog.getLatestDialog()
        assertEquals("当前网络状态:已连接", detail.findViewById<TextView>(R.id.detail_tv).text.toString())

        // BaseDialog is built straight from a layout id and exposes the inflated binding as bind.
        val dialog = BaseDialog<DialogDetailInfoBinding>(activity, R.layout.dialog_detail_info)
        dialog.show()
        val width = activity.resources.displayMetrics.widthPixels
        // The dialog width is 80% of the screen width, truncated; a 320-pixel screen, for example,
        // gives 256.
        assertEquals((width * 0.8f).toInt(), dialog.window!!.attributes.width)
        assertTrue(dialog.bind.sureBtn.text.isNotEmpty())

        DialogUtil.showPhotoDialog(activity)
        // isShown needs the view and all its parents to be visible, so this checks that the photo
        // dialog is on screen with its album entry.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_album).isShown)
    }
}
