/*
 * Drives MainActivity under Robolectric through its startup H5 address check, its hidden service
 * menu and its reconnect label. Each test stores the address in Kv under "privateUrl" before the
 * activity is built, because the check reads it once the activity resumes. awaitCheck then idles
 * the main looper until the check has either loaded the page in the WebView or started another
 * activity. Tests that do not care about the check start against port 1 on loopback, which refuses
 * connections. They then clear the started-activity queue, so later assertions see only what their
 * own clicks start.
 */
package com.dallevan.moude

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.yq.base.R as BaseR
import com.yq.base.util.kv.Kv
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The address goes in first; setup runs create, start and resume, and the check reads this
     * value at resume.
     */
    private fun start(address: String): MainActivity {
        Kv.put("privateUrl", address)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Starts against an unreachable address and lets the H5 check end before the test goes on. */
    private fun startSettled(): MainActivity = start("http://127.0.0.1:1/").also {
        awaitCheck(it)
        // The failed check queues a settings activity; clearing it keeps that intent out of the
        // nextStartedActivity assertions the tests make later.
        shadowOf(it).clearNextStartedActivities()
    }

    /** Idles the main looper until the H5 check started by onResume has loaded the page or opened the settings. */
    private fun awaitCheck(activity: MainActivity): Intent? {
        // Polls up to 200 rounds with a 50 ms sleep, about ten seconds of wall time. Peeking
        // leaves the started intent queued for the caller to read again.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).peekNextStartedActivity()?.let { return it }
            // A loaded URL means the check passed; null is returned so callers can tell this apart
            // from a started activity.
            if (shadowOf(activity.webView.view as android.webkit.WebView).lastLoadedUrl != null) return null
            Thread.sleep(50)
        }
        // A timeout also returns null, so a caller that expects a started activity fails at its !!
        // instead.
        return null
    }

    @Test
    @Config(shadows = [DebugSwitchWebView::class])
    fun loadsTheH5AddressWhenItAnswers2xx() {
        val page = H5Page()
        // The loaded URL carries a _t query parameter after the address, so only the prefix is
        // matched.
        assertTrue(page.web.lastLoadedUrl, page.web.lastLoadedUrl.startsWith("${page.url}?_t="))
        assertTrue(page.activity.webView.settings.userAgentString.endsWith("com.yqkj.foodmanager vapp_1.3.2_prod"))
        // a release build: no remote debugging, and no plain-http scripts in the secure page
        assertEquals(false, DebugSwitchWebView.debugging)
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, (page.activity.webView.view as WebView).settings.mixedContentMode)
        // H5Page owns its server, so the test shuts it down itself.
        page.server.shutdown()
    }

    @Test
    fun opensSettingsAsAnErrorWhenTheAddressFailsOrIsUnreachable() {
        // The single queued 500 serves the first address, and the second address refuses
        // connections, so one loop covers both an error reply and an unreachable host.
        val server = MockWebServer().apply { enqueue(MockResponse().setResponseCode(500)) }
        for (url in listOf(server.url("/h5/").toString(), "http://127.0.0.1:1/h5/")) {
            // The !! fails the test if the check loaded the page or timed out instead of opening
            // settings.
            val started = awaitCheck(start(url))!!
            assertEquals(SettingsActivity::class.java.name, started.component!!.className)
            assertTrue(started.getBooleanExtra("isError", false))
            // The started intent, with its isError extra, is replayed into SettingsActivity to
            // check the error title it shows.
            val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
            assertEquals("无法连接服务器", settings.findViewById<TextView>(R.id.title_tv).text.toString())
        }
        server.shutdown()
    }

    @Test
    fun serviceMenuOpensOnTheFifthTapWithinThreeSecondsAndRunsItsEntries() {
        val activity = startSettled()
        val settingView = activity.findViewById<View>(R.id.setting_view)
        // Four taps, then more than three seconds on both the shadow clock and the wall clock, so
        // the fifth tap starts a new count whichever clock the tap counter reads, and no dialog
        // may appear.
        repeat(4) { settingView.performClick() }
        ShadowSystemClock.advanceBy(Duration.ofMillis(3100))
        Thread.sleep(3100)
        settingView.performClick()
        assertNull(ShadowDialog.getLatestDialog())
        // The tap after the wait counted as the first of a new run, so four more make five within
        // the window and open the menu.
        repeat(4) { settingView.performClick() }
        val menu = ShadowDialog.getLatestDialog()
        assertTrue(menu.isShowing)

        menu.findViewById<View>(BaseR.id.go_setting_btn).performClick()
        // The settings entry opens the system settings screen and dismisses the menu.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertFalse(menu.isShowing)

        // Each entry closes the menu, so it is reopened with five fresh taps before the next
        // entry.
        repeat(5) { settingView.performClick() }
        ShadowDialog.getLatestDialog().findViewById<View>(BaseR.id.remote_help_btn).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // A file in filesDir lets the test see whether the clear entry deletes the app's files.
        val file = File(activity.filesDir, "old.txt").apply { writeText("x") }
        repeat(5) { settingView.performClick() }
        val exit = SecurityException("exit")
        // The clear entry is expected to call System.exit. This security manager turns the exit
        // into a thrown exception so the test JVM keeps running, and the empty checkPermission
        // refuses nothing else.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) = throw exit
        })
        try {
            ShadowDialog.getLatestDialog().findViewById<View>(BaseR.id.clear_btn).performClick()
        } catch (e: SecurityException) {
            assertEquals(exit, e)
        } finally {
            // Removed in finally so later tests run without it, whether or not the click threw.
            System.setSecurityManager(null)
        }
        assertFalse(file.exists())
        // Before exiting, the clear entry is expected to have started MainActivity again.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun reconnectOpensSystemSettingsOrTheCheckDetail() {
        val activity = startSettled()
        val reConnect = activity.findViewById<TextView>(R.id.reConnect_tv)
        // The click branches on the label text, so the test sets each text itself rather than
        // waiting for the activity to set it.
        reConnect.text = "重新连接"
        reConnect.performClick()
        // On the reconnect text, the label hides itself and opens the system settings.
        assertEquals(View.GONE, reConnect.visibility)
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        reConnect.text = "查看详情"
        reConnect.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(BaseR.id.sure_btn).performClick()
        assertFalse(dialog.isShowing)
    }
}
