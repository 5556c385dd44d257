package com.dallevan.moude

import android.content.Intent
import com.yq.base.util.kv.Kv
import com.yq.base.widgets.X5WebView.X5WebView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Test helper: MainActivity started as the app starts it, with a local server as the H5 address ([answer]
 * answers its requests), and the page's side of the JS bridge.
 */
class H5Page(answer: (RecordedRequest) -> MockResponse = { MockResponse() }) {
    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
    }
    val url = server.url("/h5/").toString().also { Kv.put("privateUrl", it) }
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()
    val web get() = shadowOf(activity.webView.view as android.webkit.WebView)
    private var n = 0

    init {
        await { web.lastLoadedUrl != null }
    }

    fun await(cond: () -> Boolean) {
        repeat(300) { ShadowLooper.idleMainLooper(); if (cond()) return; Thread.sleep(20) }
        fail("timed out")
    }

    /** The message the page got last through window.X5Bridge._recv(...). */
    fun lastMessage() = JSONObject(web.lastEvaluatedJavascript.substringAfter("_recv(").removeSuffix(")"))

    /** Calls handler [name] through the page's JS interface; returns the callback id. */
    fun send(name: String, data: String?): String = "cb${++n}".also {
        (web.getJavascriptInterface(X5WebView.JS_INTERFACE) as X5WebView.JsApi).send(name, data, it)
    }

    /** The reply the page receives for callback [id]. */
    fun reply(id: String): JSONObject {
        await { web.lastEvaluatedJavascript?.contains("\"$id\"") == true }
        return JSONObject(lastMessage().getString("responseData"))
    }

    fun call(name: String, data: String?) = reply(send(name, data))
}
