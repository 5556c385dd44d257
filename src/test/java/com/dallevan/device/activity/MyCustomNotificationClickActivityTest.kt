/*
 * Robolectric tests for the notification click screen. The screen reads a JSON "body" extra, opens
 * MainActivity with the decoded skipUrl, and finishes. A mock server that answers every request
 * with an empty response stands in for the H5 address stored under Kv "privateUrl". loadedBy
 * starts MainActivity with a given intent and reports the URL its web view loads. The tests check
 * that a same-origin target is loaded as is, that another origin falls back to the H5 address, and
 * that a body without JSON starts nothing.
 */
package com.dallevan.device.activity

import android.content.Intent
import com.dallevan.moude.MainActivity
import com.yq.base.util.kv.Kv
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class MyCustomNotificationClickActivityTest {
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // An empty default response for every path, so any page load succeeds.
            override fun dispatch(request: RecordedRequest) = MockResponse()
        }
    }

    @After
    fun stop() = server.shutdown()

    /** Clicks a notification with [body]; returns whether the screen finished and what it started. */
    private fun click(body: String): Pair<Boolean, Intent?> {
        // setup drives the screen through its whole start, so any redirect happens before the
        // result is read.
        val a = Robolectric.buildActivity(MyCustomNotificationClickActivity::class.java,
            Intent().putExtra("body", body)).setup().get()
        return a.isFinishing to shadowOf(a).nextStartedActivity
    }

    private fun loadedBy(intent: Intent): String? {
        val web = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().webView
        val page = shadowOf(web.view as android.webkit.WebView)
        // Polls for up to 100 rounds of 50 ms, about five seconds, idling the main looper each
        // round so that posted loads run.
        for (i in 0 until 100) {
            if (page.lastLoadedUrl != null) break
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        return page.lastLoadedUrl
    }

    @Test
    fun clickOpensMainActivityWithDecodedUrlLoadedWhenSameOrigin() {
        val h5 = server.url("/h5/").toString()
        // The stored H5 address is the origin that targets are compared against.
        Kv.put("privateUrl", h5)
        val target = "$h5#/notice?id=7&kind=a"
        // skipUrl is URL-encoded inside the extra JSON; the screen must decode it before passing
        // it on.
        val (finished, started) = click("""{"extra":{"skipUrl":"${URLEncoder.encode(target, "UTF-8")}"}}""")
        assertTrue(finished)
        assertEquals("com.dallevan.moude.MainActivity", started!!.component!!.className)
        assertEquals(target, started.getStringExtra("url"))
        assertEquals(target, loadedBy(started))
        // another origin is not loaded; the H5 address is
        val other = Intent(started).putExtra("url", "http://other.example/h5/")
        // An off-origin url is replaced by the H5 address, which the app loads with a "_t" query
        // added.
        assertTrue(loadedBy(other)!!.startsWith("$h5?_t="))
    }

    @Test
    fun bodyWithoutJsonStartsNothing() {
        // Even unparseable input finishes the screen, but nothing is started.
        val (finished, started) = click("no json")
        assertTrue(finished)
        assertNull(started)
    }
}
