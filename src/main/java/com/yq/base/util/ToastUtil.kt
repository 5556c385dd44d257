/*
 * Shows a toast with a custom layout from any thread: toast launches toastIn on MainScope, which
 * maps the integer duration and position codes to Toast constants and builds a Toast from
 * custom_toast_layout holding the message. The JsToastBean overload forwards its fields after a
 * null check. The two top-level weak references are shared state, and toastIn clears both after
 * each show, so each call builds a new Toast.
 */
package com.yq.base.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.yq.base.BaseApp
import com.yq.base.R
import com.yq.base.data.js.JsToastBean
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/*
 * toast 弹窗
 */
private const val POS_TOP = 0
private const val POS_CENTER = 1
private const val POS_BOTTOM = 2
private const val DURATION_SHORT = 0
private const val DURATION_LONG = 1

var weakReference: WeakReference<Context>? = null
var weakToast: WeakReference<Toast>? = null

fun toast(bean: JsToastBean?) {
    if (bean == null) return
    toast(bean.msg, bean.duration, bean.position)
}

/**
 * 自定义toast
 * @param msg 内容
 * @param duration 0: short  其他: long
 * @param gravity 0: top  1: center  2: bottom
 */
fun toast(msg: String?, duration: Int = DURATION_SHORT, gravity: Int = POS_CENTER) {
    if (msg == null) return
    // MainScope runs on the main dispatcher, so callers on background threads can still show a
    // toast.
    MainScope().launch {
        toastIn(msg, duration, gravity)
    }
}

private fun toastIn(msg: String, duration: Int, gravity: Int) {
    if (weakReference == null) weakReference = WeakReference(BaseApp.app)

    // Codes other than 0 and 1 fall back to LENGTH_LONG; a code of 5 gives a long toast.
    val durationNum = when (duration) {
        DURATION_SHORT -> Toast.LENGTH_SHORT
        DURATION_LONG -> Toast.LENGTH_LONG
        else -> Toast.LENGTH_LONG
    }
    // Unknown position codes, such as 7, centre the toast.
    val gravityNum = when (gravity) {
        POS_TOP -> Gravity.TOP
        POS_CENTER -> Gravity.CENTER
        POS_BOTTOM -> Gravity.BOTTOM
        else -> Gravity.CENTER
    }

    if (weakToast == null) {
        val inflater = ContextCompat.getSystemService(BaseApp.app, LayoutInflater::class.java)
        val toastLayout = inflater?.inflate(R.layout.custom_toast_layout, null)

        val toast =
            Toast(BaseApp.app).apply {
                setDuration(durationNum)
                setView(toastLayout)
                toastLayout?.findViewById<TextView>(R.id.toast_text).apply {
                    this?.text = msg
                }
                // Zero x and y offsets place the toast exactly at the chosen gravity.
                setGravity(gravityNum, 0, 0)
            }

        weakToast = WeakReference(toast)
    } else {
        weakToast?.get()?.setText(msg)
        weakToast?.get()?.setDuration(Toast.LENGTH_SHORT)
    }

    weakToast?.get()?.show()
    weakToast = null
    weakReference = null
}
