/*
 * Logs each OkHttp exchange under the tag http: the request line, headers and text body, then the
 * status, elapsed time and text body of the response. The response body is fully buffered but read
 * only through clones, so the caller still gets it unconsumed. isProbablyUtf8 samples the start of
 * a buffer to skip binary content.
 */
package com.yq.data.net

import android.util.Log
import java.io.EOFException
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

class LogcatInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body

        // For an application interceptor connection() is null, so the protocol is appended only
        // when one exists.
        val connection = chain.connection()
        var requestStartMessage =
            "--> " + request.method + ' ' + request.url + if (connection != null) " " + connection.protocol() else ""

        Log.d("http", requestStartMessage)
        val headers = request.headers
        headers.forEachIndexed { index, _ ->
            Log.d("http", "请求头=" + headers.name(index) + ": " + headers.value(index))
        }

        if (requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            var charset = StandardCharsets.UTF_8

            val contentType = requestBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            }
            if (isProbablyUtf8(buffer)) {
                Log.d("http", "请求内容:" + buffer.readString(charset))
            }
        }

        val startNs = System.nanoTime()
        val response = chain.proceed(request)
        // Covers the time until response headers; the body is read below and is not counted.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val responseBody = response.body
        if (responseBody != null) {
            val contentLength = responseBody.contentLength()
            val responseStartMessage =
                "<-- " + response.code + (if (response.message.isNotEmpty()) " " + response.message else "") + ' ' + response.request.url + " (" + tookMs + "ms" + ')'
            Log.d("http", responseStartMessage)

            val source = responseBody.source()
            // Pulls the whole body into memory so source.buffer holds all of it.
            source.request(Long.MAX_VALUE)
            val isGzip: Boolean = "gzip".equals(response.headers["Content-Encoding"], ignoreCase = true)
            var logBuffer = source.buffer
            if (isGzip) {
                // Inflates a clone so the compressed bytes handed to the caller stay intact;
                // logBuffer then points at the inflated copy.
                GzipSource(logBuffer.clone()).use { gzippedResponseBody ->
                    logBuffer = Buffer()
                    logBuffer.writeAll(gzippedResponseBody)
                }
            }
            val contentType = responseBody.contentType()
            var charset = StandardCharsets.UTF_8
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            }
            if (!isProbablyUtf8(logBuffer)) {
                return response
            }
            // contentLength is -1 when unknown, so only an explicit zero skips the log line.
            if (contentLength != 0L) {
                // Reads a clone. When not gzipped, logBuffer is the live body buffer, and draining
                // it would empty the response.
                Log.d("http", logBuffer.clone().readString(charset))
            }
        }
        return response
    }
}

/** True when the first code points are text: no control characters other than whitespace. */
private fun isProbablyUtf8(buffer: Buffer): Boolean = try {
    // Copies at most 64 bytes and checks up to 16 code points; e.g. {"a":1} passes, while a NUL
    // among the first bytes fails.
    val head = Buffer()
    buffer.copyTo(head, 0, minOf(buffer.size, 64L))
    var text = true
    var n = 0
    // n++ < 16 is tested before each read, so at most 16 code points are checked, fewer on the
    // first control character or at the end of the sample.
    while (text && n++ < 16 && !head.exhausted()) {
        val c = head.readUtf8CodePoint()
        text = !Character.isISOControl(c) || Character.isWhitespace(c)
    }
    text
} catch (e: EOFException) {
    false
}
