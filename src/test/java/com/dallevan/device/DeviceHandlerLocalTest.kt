/*
 * Robolectric tests that play the H5 page against the device handlers. Each test sends bridge
 * messages through an H5Page helper, answers the activities and dialogs the app opens with shadow
 * results, and checks the replies and messages that reach the page. The page's mock server takes
 * the photo uploads: the dispatcher records them in order and answers each with a fixed url list.
 * ShadowRootUtil cuts the update check short at its root check. Every test builds a fresh page in
 * start and shuts its server down in stop.
 */
package com.dallevan.device

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.Gravity
import android.webkit.ValueCallback
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.camera.view.PreviewView
import com.dallevan.moude.H5Page
import com.dallevan.moude.zxing_simplify.Activity.CaptureActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.yq.base.util.RootUtil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import com.dallevan.moude.R as AppR

/** Drives DeviceHandlerLocal and CameraHandlerLocal through MainActivity's X5WebView bridge, as the H5 page does. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRootUtil::class], instrumentedPackages = ["com.yq.base.util.RootUtil"])
class DeviceHandlerLocalTest {
    /**
     * Filled from the mock server's dispatcher while the test thread reads it, hence a thread-safe
     * list.
     */
    private val uploads = CopyOnWriteArrayList<RecordedRequest>()
    private lateinit var page: H5Page
    /**
     * These getters read the page built in start, so they are only valid once start has run.
     */
    private val act get() = page.activity
    private val inner get() = page.web
    private val server get() = page.server

    @Before
    fun start() {
        // Requests other than /upload, such as page loads, get a plain "ok" and are not recorded.
        page = H5Page { request ->
            if (request.path != "/upload") return@H5Page MockResponse().setBody("ok")
            uploads.add(request)
            // The upload's position picks its url: the first gets the URL-encoded "u%2F1.jpg", the
            // second an empty url, the third "u/3.jpg", and any later one "". The takePhoto test
            // expects "u/1.jpg,u/3.jpg,", that is, decoded, with the empty one left out.
            val url = listOf("u%2F1.jpg", "", "u/3.jpg").getOrElse(uploads.size - 1) { "" }
            MockResponse().setBody("""{"code":10000,"msg":"ok","data":"$url"}""")
        }
    }

    @After
    fun stop() = server.shutdown()

    private fun await(cond: () -> Boolean) = page.await(cond)

    private fun pageMsg() = page.lastMessage()

    private fun send(name: String, data: String?) = page.send(name, data)

    private fun reply(id: String) = page.reply(id)

    private fun call(name: String, data: String?) = page.call(name, data)

    /** Waits for the photo dialog and clicks one of its entries. */
    private fun clickDialog(id: Int) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)) // PictureSelector drops clicks within 600 ms of boot/last
        // The dialog is polled for rather than read at once, since it shows only after the bridge
        // message has been handled on the main looper.
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.view.View>(id)!!.performClick()
    }

    /** Answers the PictureSelector screen the app started (request 188) with [files]. */
    private fun pick(vararg files: File) {
        val started = shadowOf(act).nextStartedActivityForResult
        // The picker must be the next activity started for a result; any other screen started
        // first fails here.
        assertEquals(188, started.requestCode)
        val list = ArrayList(files.map { LocalMedia.generateLocalMedia(it.path, "image/png") })
        // Hands the files back as the picker's RESULT_OK data, each declared image/png, in the
        // order given.
        shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(list))
    }

    @Test
    fun scanCheckUpdateAndSystemInfo() {
        // send returns the callback id under which the page waits for the reply to this message.
        val id = send("scan", null)
        val started = shadowOf(act).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, started.intent.component!!.className)
        // The scanned code travels back in the "barCode" extra and must arrive unchanged as the
        // reply's data.
        shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("barCode", "http://h5.local/x"))
        assertEquals("http://h5.local/x", reply(id).getString("data"))
        val id2 = send("scan", null)
        // Cancelling the scanner must still answer the page, with the error code 20000.
        shadowOf(act).receiveResult(shadowOf(act).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(20000, reply(id2).getInt("code"))

        // MainActivity's update check runs (stops at the root check, see ShadowRootUtil)
        ShadowRootUtil.calls = 0
        // The reply can come before the check runs, so the counter is polled; it is reset to 0
        // first so that earlier calls do not count.
        assertEquals(10000, call("checkUpdate", null).getInt("code"))
        await { ShadowRootUtil.calls == 1 }

        val info = call("getSystemInfo", null).getJSONObject("data")
        assertEquals("Android", info.getString("os"))
        assertEquals("com.yqkj.foodmanager", info.getString("appPackageName"))
        assertEquals("app_1.3.2_prod", info.getString("appVersion"))
    }

    @Test
    fun takePhotoUploadsWatermarkedAlbumPicturesAndFileChooserGetsUris() {
        // Grants the media, camera and storage permissions up front, so no permission request
        // stands between the call and the photo dialog.
        shadowOf(act.application).grantPermissions(READ_MEDIA_IMAGES, CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val pics = (1..3).map { i ->
            File(act.cacheDir, "p$i.png").apply {
                // Three real 400x300 PNG files, so the handler has decodable pictures to watermark
                // and upload.
                outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // The location is set first, because each upload body is later checked for this address.
        assertEquals(10000, call("setLocation", """{"detailAddress":"西湖区文三路","latitude":"30.2"}""").getInt("code"))
        // Asks for up to three album or camera pictures with a watermark, uploaded to the mock
        // server's /upload.
        send("takePhoto", """{"needCamera":true,"needAlbum":true,"needWatermark":true,"num":3,"sceneName":"晨检",
            "organizationName":"一中","groupType":"2","uploadimgUrl":"${server.url("/upload")}"}""")
        clickDialog(R.id.tv_album)
        pick(*pics.toTypedArray())
        // The result reaches the page as a native call to its getImgUrlSuccess handler, not as a
        // reply, so the test waits for that script.
        await { inner.lastEvaluatedJavascript?.contains("getImgUrlSuccess") == true }
        val result = JSONObject(pageMsg().getString("data"))
        assertEquals(10000, result.getInt("code"))
        assertEquals("u/1.jpg,u/3.jpg,", result.getString("imgs"))
        // All three pictures are uploaded, including the one whose answer is later left out of
        // imgs.
        assertEquals(3, uploads.size)
        uploads.forEach {
            // Read as raw bytes because the image part is binary; Kotlin bytes are signed, so -1
            // and -40 below are 0xFF and 0xD8.
            val body = it.body.readByteArray()
            val text = String(body)
            assertTrue(text.contains("西湖区文三路") && text.contains("晨检") && text.contains("一中"))
            // the file part is the watermarked JPEG copy, not the PNG picked
            assertTrue(!text.contains("PNG") && body.toList().windowed(3).any { w -> w == listOf<Byte>(-1, -40, -1) })
        }

        // the page's <input type=file>: picked file goes back to the page, cancel gives null
        val got = CopyOnWriteArrayList<Any?>()
        val chrome = inner.webChromeClient
        // Calls the chrome client directly, as the web view would for a file input; the callback
        // records whatever the app passes back.
        chrome.onShowFileChooser(act.webView.view as android.webkit.WebView, ValueCallback<Array<Uri>> { got.add(it) }, null)
        clickDialog(R.id.tv_album)
        pick(pics[0])
        await { got.size == 1 }
        assertArrayEquals(arrayOf(Uri.fromFile(pics[0])), got[0] as Array<*>)
        chrome.onShowFileChooser(act.webView.view as android.webkit.WebView, ValueCallback<Array<Uri>> { got.add(it) }, null)
        clickDialog(R.id.tv_cancel)
        // The cancel path calls back during the click itself, so no wait is needed before
        // counting.
        assertEquals(2, got.size)
        assertNull(got[1])
    }

    @Test
    fun showCameraPlacesPreviewAndHideRemovesIt() {
        val fl = act.findViewById<FrameLayout>(AppR.id.flCamera)
        call("showCamera", """{"showCamera":true,"cameraInfo":{"marginLeft":10,"marginTop":20,"marginRight":30,
            "marginBottom":40,"gravity":3,"width":300,"height":200,"radius":16}}""")
        assertEquals(1, fl.childCount)
        val root = fl.getChildAt(0)
        val lp = root.layoutParams as FrameLayout.LayoutParams
        assertEquals(listOf(300, 200, 10, 20, 30, 40, Gravity.BOTTOM or Gravity.END),
            listOf(lp.width, lp.height, lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin, lp.gravity))
        // The radius is expected to show as outline clipping on the inflated root, which holds a
        // PreviewView.
        assertTrue(root.clipToOutline && root.findViewById<android.view.View>(R.id.previewView) is PreviewView)
        assertEquals(10000, call("showCamera", """{"showCamera":false}""").getInt("code"))
        // Hiding the camera removes the preview view from the container rather than making it
        // invisible.
        assertEquals(0, fl.childCount)
    }
}

/** The device's root check: rooted, so the update check stops before the outside update server; counts calls. */
@Implements(RootUtil::class)
class ShadowRootUtil {
    /**
     * Volatile because the check may run off the test thread while the test polls the count.
     */
    companion object { @Volatile var calls = 0 }

    /**
     * Always reports a rooted device and counts each call.
     */
    @Implementation
    fun isRooted(): Boolean = true.also { calls++ }
}
