/*
 * Checks MainActivity.downApk against the DownloadManager shadow. A model whose version code is
 * not high enough queues nothing, and a higher one queues a request for the model's URL. The
 * completion broadcast then opens the package installer on the downloaded file through a
 * FileProvider content URI, with read permission granted.
 */
package com.dallevan.moude.service

import android.app.DownloadManager
import android.content.Intent
import com.dallevan.moude.MainActivity
import com.yq.base.data.model.AppInfoByDmModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyDownloadManagerTest {

    /**
     * Only the version code and the URL vary between calls; the other fields are fixed.
     */
    private fun model(code: Int, url: String) = AppInfoByDmModel(code, url, "", "", "0", "com.yqkj.foodmanager", "", "")

    @Test
    fun newerVersionDownloadsThenOffersInstall() {
        val app = RuntimeEnvironment.getApplication()
        val dm = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Only create is run, so onResume, where the H5 check starts, is never reached.
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val url = "http://localhost:8080/app/foodmanager-133.apk"

        // Code 132 leaves the request count at 0 and 133 raises it to 1, so the download boundary
        // lies between these two codes.
        main.downApk(model(132, url))
        assertEquals(0, dm.requestCount)
        main.downApk(model(133, url))
        assertEquals(1, dm.requestCount)
        val request = shadowOf(dm.getRequest(0))
        assertEquals(url, request.uri.toString())

        // The system finishes the download: file in place, status successful, broadcast sent.
        File(app.getExternalFilesDir(null), "update.apk").writeText("apk")
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The shadow numbered the first request 0, so the broadcast names that id.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        ShadowLooper.idleMainLooper()

        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.yqkj.foodmanager.fileprovider/download/update.apk", install.data.toString())
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
