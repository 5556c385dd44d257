/*
 * Runs the app as the launcher would and reports what ends up on screen. The H5 address comes from
 * the start.h5 system property. "local" serves one file to every request from a MockWebServer, any
 * other non-empty value is stored as it is, and an empty value leaves Kv untouched. The launcher
 * activity is resolved from the manifest and built with the launch intent. The main looper is then
 * idled until the WebView loads something or another activity starts, and the screen showing is
 * drawn into a bitmap and saved as a PNG at the path in start.png.
 */
package com.dallevan.moude

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.yq.base.util.kv.Kv
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (see README): runs the app from its launcher intent, optionally against an H5 address
 * ("local" serves stubs/h5/index.html from a local server), prints what shows and saves a PNG of the screen.
 * Not part of the test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // orEmpty makes a missing property behave like the empty case.
        val address = System.getProperty("start.h5").orEmpty()
        // Created in every case, so the shutdown at the end needs no check.
        val server = MockWebServer()
        if (address == "local") {
            val page = File("stubs/h5/index.html").readText()
            server.dispatcher = object : Dispatcher() {
                // Every request, whatever its path, gets the same page body.
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody(page)
            }
            Kv.put("privateUrl", server.url("/h5/").toString())
        } else if (address.isNotEmpty()) {
            Kv.put("privateUrl", address)
        }
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The !! fails the run if no activity answers the launcher intent.
        val target = app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        println("Application: ${app.javaClass.name}, launcher activity: $target")
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, launch).setup().get() as MainActivity
        val inner = shadowOf(main.webView.view as android.webkit.WebView)
        var started: Intent? = null
        // Up to 600 rounds of 50 ms, about thirty seconds, for the address check to either load
        // the page or start another activity.
        for (i in 0 until 600) {
            ShadowLooper.idleMainLooper()
            started = shadowOf(main).peekNextStartedActivity()
            if (inner.lastLoadedUrl != null || started != null) break
            Thread.sleep(50)
        }
        val showing: Activity = if (started != null) {
            // If the check started an activity, that activity is built from its intent, so its
            // screen is the one drawn.
            Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        } else main
        println("Showing: ${showing.javaClass.name}")
        if (showing is SettingsActivity) println("Title: " + showing.findViewById<TextView>(R.id.title_tv).text)
        println("WebView loaded: ${inner.lastLoadedUrl}")
        println("User agent: ${main.webView.settings.userAgentString}")
        val screen = showing.window.decorView
        // The bitmap matches the decor view's laid-out size. The NATIVE graphics mode on the class
        // is what gives the drawing real pixels.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The default path is relative to the working directory and is made absolute so the
        // printed location is unambiguous.
        val png = File(System.getProperty("start.png", "target/start-screen.png")).absoluteFile
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to: $png")
        server.shutdown()
    }
}
