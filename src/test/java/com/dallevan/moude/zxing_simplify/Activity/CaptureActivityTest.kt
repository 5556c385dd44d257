/*
 * Drives CaptureActivity's two decode paths and its back button, plus the SettingsActivity round
 * trip that starts it. The camera path builds an NV21 preview frame with a QR code drawn into its
 * luminance plane and feeds it through the shadow camera. The album path writes a PNG to the cache
 * and returns its file URI as the picked content. The result appears only after some wall time, so
 * each path sleeps and idles until the activity finishes, a toast appears or five seconds pass. A
 * decoded text comes back as the barCode extra with RESULT_OK.
 */
package com.dallevan.moude.zxing_simplify.Activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dallevan.moude.SettingsActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.dallevan.device.R as DR
import com.dallevan.moude.R as MR

@RunWith(RobolectricTestRunner::class)
class CaptureActivityTest {

    private fun settings(): SettingsActivity =
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /** NV21 frame, 640x480 (ShadowCamera's preview size), with the QR code of [text] in the middle. */
    private fun frame(text: String): ByteArray {
        val w = 640
        val h = 480
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        // NV21 holds w*h luminance bytes followed by w*h/2 chroma bytes. Here that is 307200 white
        // Y bytes and 153600 neutral chroma bytes of 128, 460800 in all.
        val data = ByteArray(w * h * 3 / 2) { if (it < w * h) 255.toByte() else 128.toByte() }
        for (y in 0 until 200) for (x in 0 until 200) {
            // Dark modules become Y=0 in a 200x200 block at (220,140), which centres it:
            // (640-200)/2 = 220 and (480-200)/2 = 140.
            if (code[x, y]) data[(140 + y) * w + 220 + x] = 0
        }
        return data
    }

    @Test
    fun scanFromSettingsPutsCodeInAddress() {
        // Granted before the tap, so the permission check on the way to the scanner passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val settings = settings()
        settings.findViewById<View>(MR.id.scan_tv).performClick()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, started.intent.component?.className)

        // A back-facing camera is registered before CaptureActivity is built, so the activity has
        // one to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_BACK
            orientation = 90
        })
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, started.intent).setup().get()
        val preview = capture.findViewById<SurfaceView>(DR.id.capture_preview)
        // The fake surface does not fire its callbacks by itself, so surfaceCreated is sent by
        // hand; the camera read next is expected to be open only after this.
        shadowOf(preview).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(preview.holder) }
        val text = "http://h5.example/statusweb/h5/#/"
        shadowOf(capture.camera!!).invokePreviewCallback(frame(text))
        // Waits up to five seconds of wall time, idling the main looper, for the decoded result to
        // finish the activity.
        val end = System.currentTimeMillis() + 5000
        while (!capture.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }

        assertEquals(Activity.RESULT_OK, shadowOf(capture).resultCode)
        val result = shadowOf(capture).resultIntent
        assertEquals(text, result.getStringExtra("barCode"))
        // The result is handed back to SettingsActivity by hand, because the two built activities
        // are not linked.
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, result)
        assertEquals(text, settings.findViewById<EditText>(MR.id.address_et).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun albumDecodesThePickedPicture() {
        val capture = Robolectric.buildActivity(CaptureActivity::class.java).setup().get()
        fun pick(text: String?) {
            // A white 300x300 picture; when text is null no module is set, so the picture holds no
            // code.
            val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            val code = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 200, 200) }
            // Modules go into a 200x200 block at offset 50, which leaves a 50-pixel white border
            // around the code.
            for (y in 0 until 200) for (x in 0 until 200) if (code?.get(x, y) == true) bitmap.setPixel(50 + x, 50 + y, Color.BLACK)
            val file = File(capture.cacheDir, "pick.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
            capture.findViewById<View>(DR.id.ll_album).performClick()
            val started = shadowOf(capture).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
            shadowOf(capture).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            val end = System.currentTimeMillis() + 5000
            // Either outcome ends the wait: a finish for a decoded code or a toast for a failure.
            while (!capture.isFinishing && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
                Thread.sleep(10)
                ShadowLooper.idleMainLooper()
            }
        }
        pick(null)
        assertEquals("未识别到二维码",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.yq.base.R.id.toast_text).text.toString())
        assertFalse(capture.isFinishing)
        // Reset so the second pick's wait loop is not ended at once by the first pick's toast.
        ShadowToast.reset()
        pick("http://h5.local/")
        assertEquals("http://h5.local/", shadowOf(capture).resultIntent.getStringExtra("barCode"))
    }

    @Test
    fun backReturnsNothing() {
        val settings = settings()
        // Reads the address before the scan, so a cancelled scan can be shown to leave it
        // unchanged.
        val address = settings.findViewById<EditText>(MR.id.address_et).text.toString()
        val capture = Robolectric.buildActivity(CaptureActivity::class.java).setup().get()
        capture.findViewById<View>(DR.id.iv_back).performClick()

        assertEquals(true, capture.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).resultCode)
        assertNull(shadowOf(capture).resultIntent)
        // Delivers the cancel with a null intent; request code 0 is used without matching it to a
        // real request.
        shadowOf(settings).callOnActivityResult(0, Activity.RESULT_CANCELED, null)
        assertEquals(address, settings.findViewById<EditText>(MR.id.address_et).text.toString())
    }
}
