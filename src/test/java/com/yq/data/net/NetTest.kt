/*
 * Runs the network helpers against a MockWebServer; each test queues replies on it, and it is shut
 * down after every test. The first test posts the device query as a form and checks the header,
 * the parsed reply and the logs under tag "http". The second builds the upload map and sends a
 * file as multipart form data. It then checks a success reply, a failure code and an unreachable
 * host.
 */
package com.yq.data.net

import com.yq.base.util.UploadUtils
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import unnamed.KValue
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NetTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun appClientPostsFormParsesReplyAndLogsBoth() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":10000,"msg":"ok","data":{"code":133,"fdownloadaddress":"http://d/a.apk"}}"""))
        // The url argument overrides the address, so the request reaches the mock server.
        val resp = appClient.getAppInfoByDm("SN9", url = server.url("/sync").toString())
        val req = server.takeRequest()
        // The form body carries the device number and a fixed ftype value.
        assertEquals("deviceNo=SN9&ftype=1731599209632292866", req.body.readUtf8())
        assertEquals("Keep-Url", req.getHeader("YQApi-Type"))
        assertTrue(resp.isSucces())
        assertEquals("http://d/a.apk", resp.data.fdownloadaddress)
        val logs = ShadowLog.getLogsForTag("http").map { it.msg }
        assertTrue(logs.contains("请求内容:deviceNo=SN9&ftype=1731599209632292866"))
        assertTrue(logs.any { it.startsWith("{\"code\":10000") })
    }

    @Test
    fun globalUploadFileSendsUploadMapAndFile() = runBlocking {
        KValue.userName = "ann"
        val map = getUploadMap(mapOf("scene" to "meal"))
        assertEquals(listOf("ann", "meal"), listOf(map["userName"], map["scene"]))
        // The token is recomputed from the map's own timestamp, so the map's token and timestamp
        // must agree.
        assertEquals(UploadUtils.getToken(map["timestamp"]!!), map["token"])
        // The picture name is IMG_, eight digits, an underscore, nine digits and .png.
        assertTrue(map["picNewName"]!!.matches(Regex("IMG_\\d{8}_\\d{9}\\.png")))
        val file = File.createTempFile("pic", ".png").apply { writeText("PNGDATA") }
        server.enqueue(MockResponse().setBody("""{"code":10000,"msg":"","data":"http://cdn/a.png"}"""))
        // The second queued reply serves the second upload call.
        server.enqueue(MockResponse().setBody("""{"code":20000,"msg":"bad"}"""))
        val url = server.url("/up").toString()
        assertEquals("http://cdn/a.png", globalUploadFile(url, map, file))
        val request = server.takeRequest()
        assertTrue(request.getHeader("Content-Type")!!.startsWith("multipart/form-data; boundary="))
        val body = request.body.readUtf8()
        assertTrue(body.contains("filename=\"${map["picNewName"]}\"") && body.contains("PNGDATA"))
        assertTrue(body.contains("name=\"scene\"") && body.contains(map["token"]!!))
        // A non-success code yields an empty string.
        assertEquals("", globalUploadFile(url, map, file))
        // Port 1 refuses the connection, and that failure also yields an empty string rather than
        // an exception.
        assertEquals("", globalUploadFile("http://localhost:1/up", map, file))
    }
}
