/*
 * Robolectric tests that play the H5 page against the general handlers. Each test talks to
 * MainActivity's bridge through an H5Page helper, whose mock server answers /up uploads with a url
 * and everything else with "ok". Most checks read the reply's code, msg and data. Others look at
 * the activity, the toast, Kv, or the last message the page received. The helper's controller lets
 * one test destroy the activity mid-run and see which messages stop.
 */
package com.dallevan.device

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import com.dallevan.moude.H5Page
import com.dallevan.moude.SettingsActivity
import com.yq.base.config.AppConfig
import com.yq.base.util.kv.Kv
import com.yq.base.widgets.X5WebView.X5WebView
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import com.dallevan.moude.R as AppR
import com.yq.base.R as BaseR

/** Drives GeneralHandlerLocal's handlers through MainActivity's X5WebView bridge, as the H5 page does. */
@RunWith(RobolectricTestRunner::class)
class GeneralHandlerLocalTest {
    private lateinit var page: H5Page
    private val act get() = page.activity
    private val inner get() = page.web
    private val server get() = page.server

    @Before
    fun start() {
        // The url "u9" lets the upload test tell the handler's parsed server answer from a
        // default.
        page = H5Page { MockResponse().setBody(if (it.path == "/up") """{"url":"u9"}""" else "ok") }
    }

    @After
    fun stop() = server.shutdown()

    private fun await(cond: () -> Boolean) = page.await(cond)

    private fun pageMsg() = page.lastMessage()

    private fun call(name: String, data: String?) = page.call(name, data)

    /**
     * Every refusal here uses code 20000; the Chinese message tells the cases apart.
     */
    private fun assertErr(msg: String, reply: JSONObject) {
        assertEquals(20000, reply.getInt("code")); assertEquals(msg, reply.getString("msg"))
    }

    @Test
    fun toastMd5AndSplash() {
        // 10000 is the success code in every reply these tests check.
        assertEquals(10000, call("toast", """{"msg":"你好"}""").getInt("code"))
        await { ShadowToast.getLatestToast() != null }
        assertEquals("你好", ShadowToast.getLatestToast().view!!.findViewById<TextView>(BaseR.id.toast_text).text)
        // "abc" has a well-known MD5, so the handler's hex output can be compared to a constant.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", call("md5", "abc").getString("data"))
        // The splash is forced visible first, so that the GONE checked below comes from
        // closeStartupPage.
        val splash = act.findViewById<View>(AppR.id.flSplash).apply { visibility = View.VISIBLE }
        call("closeStartupPage", null)
        assertEquals(View.GONE, splash.visibility)
    }

    @Test
    fun netSpeedReachesPageEachSecondUntilDestroy() {
        (inner.getJavascriptInterface(X5WebView.JS_INTERFACE) as X5WebView.JsApi).send("netSpeed", null, null)
        repeat(2) {
            // Each md5 call makes its reply the last message, so a callNetSpeed seen after the
            // one-second idle must be new.
            call("md5", "x")
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals("callNetSpeed", pageMsg().getString("handlerName"))
            // The data is a JSON string, quotes included, such as a number followed by B, KB or MB
            // per second.
            assertTrue(pageMsg().getString("data").matches(Regex("\"[0-9.]+ (B|KB|MB)/s\"")))
        }
        call("md5", "x")
        // After destroy, three idle seconds must bring no report, so the md5 reply stays the last
        // message.
        page.controller.pause().stop().destroy()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(pageMsg().has("responseId"))
    }

    @Test
    fun fileUpLoadSendsFileWithPartsAndHeaders() {
        // filePath in the request is resolved against AppConfig.QY_WEB_PATH, so the file is
        // written there.
        File(AppConfig.QY_WEB_PATH, "a.txt").writeText("hello")
        val reply = call("fileUpLoad", """{"url":"${server.url("/up")}","filePath":"a.txt","name":"doc",
            "headers":"{\"X-T\":\"t1\"}","parts":"{\"k\":\"v1\"}"}""")
        assertEquals("u9", reply.getJSONObject("data").getString("url"))
        var req = server.takeRequest()
        // Skips requests made for other paths, such as the page's own load, until the upload
        // arrives.
        while (req.path != "/up") req = server.takeRequest()
        assertEquals("t1", req.getHeader("X-T"))
        val body = req.body.readUtf8()
        assertTrue(body.contains("name=\"doc\"; filename=\"a.txt\"") && body.contains("hello"))
        assertTrue(body.contains("name=\"k\"") && body.contains("v1"))
    }

    @Test
    fun fileUpLoadRefusesOutsidePathsAndMissingFiles() {
        // The file really exists outside the base path, so the refusal below comes from the path
        // rule, not from a missing file.
        File(AppConfig.QY_WEB_PATH).parentFile!!.resolve("secret.txt").writeText("s")
        assertErr("文件路径不正确", call("fileUpLoad", """{"url":"${server.url("/up")}","filePath":"../secret.txt"}"""))
        assertErr("文件不存在", call("fileUpLoad", """{"url":"${server.url("/up")}","filePath":"none.txt"}"""))
    }

    @Test
    fun clearCacheGoBackAndFinish() {
        assertEquals(10000, call("clearCache", null).getInt("code"))
        assertTrue(inner.wasClearCacheCalled())
        // A page with no history gives the top-level error rather than going back.
        assertErr("顶层不能返回", call("goBack", null))
        assertEquals(10000, call("finish", null).getInt("code"))
        assertTrue(act.isFinishing)
    }

    @Test
    fun writeFileThenReadFile() {
        assertEquals(10000, call("writeFile", """{"fileName":"acc.json","content":"{\"u\":1}"}""").getInt("code"))
        // readFile takes the bare file name as its data and returns the written content unchanged.
        assertEquals("{\"u\":1}", call("readFile", "acc.json").getString("data"))
    }

    @Test
    fun decodeContentOfEncodeContentAndGarbage() {
        val cipher = call("encodeContent", "user=1").getString("data")
        val plain = call("decodeContent", cipher).getString("data")
        // Decoding returns the plain text plus parameters the app adds, ending with the stored
        // deviceId as snCode.
        assertTrue(plain, plain.startsWith("user=1&") && plain.endsWith("&snCode=" + Kv.getString("deviceId")))
        // Valid hex that is not a valid cipher text gives the decode error instead of garbage.
        assertErr("解码失败", call("decodeContent", "00ff11ee"))
    }

    @Test
    fun firstOpenUntilSetFirstTimeFalse() {
        assertTrue(call("isFirstOpenApp", null).getBoolean("data"))
        call("setFirstTimeFalse", null)
        // The flag is stored, so the next isFirstOpenApp call in the same test already sees false.
        assertEquals(false, call("isFirstOpenApp", null).getBoolean("data"))
    }

    @Test
    fun goNetConfigOpensSettings() {
        assertEquals(10000, call("goNetConfig", null).getInt("code"))
        assertEquals(SettingsActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }
}
