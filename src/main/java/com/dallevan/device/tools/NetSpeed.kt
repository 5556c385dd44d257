/*
 * Measures device-wide network throughput once per second on the main thread and pushes a
 * formatted speed to a web view through its "callNetSpeed" handler. start records a baseline of
 * total received plus sent bytes and a time stamp, then schedules the runnable. Each run divides
 * the byte change by the elapsed seconds, sends the result, moves the baseline forward and reposts
 * itself. stop removes the pending run, which ends the loop, and start calls it first so repeated
 * starts do not stack loops.
 */
package com.dallevan.device.tools

import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.yq.base.widgets.X5WebView.X5WebView

class NetSpeed(private val webView: X5WebView?) {

    private var handler: Handler = Handler(Looper.getMainLooper())

    private var lastTotalBytes: Long = 0
    private var lastTimeStamp: Long = 0

    private val updateSpeedRunnable = object : Runnable {
        override fun run() {
            val totalBytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()
            val currentTime = System.currentTimeMillis()

            val bytesDiff = totalBytes - lastTotalBytes
            val timeDiffSeconds = (currentTime - lastTimeStamp) / 1000.0
            // For example, 2,048,000 bytes over 2.0 seconds gives 1,024,000 B/s.
            val speedBytesPerSecond = (bytesDiff / timeDiffSeconds).toLong()

            // Gson encodes the text as a quoted JSON string, and an empty string is sent if
            // encoding throws.
            webView?.callHandler("callNetSpeed",try { Gson().toJson(formatSpeed(speedBytesPerSecond))}catch (e:Exception){""},null)

            lastTotalBytes = totalBytes
            lastTimeStamp = currentTime

            // Reposting from inside run keeps the loop going until stop removes it.
            handler.postDelayed(this, 1000)
        }
    }

    fun start() {
        stop()
        lastTotalBytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()
        lastTimeStamp = System.currentTimeMillis()
        handler.postDelayed(updateSpeedRunnable,1000)
    }

    fun stop() {
        handler.removeCallbacks(updateSpeedRunnable)
    }

    private fun formatSpeed(bytesPerSecond: Long): String {
        return when {
            // With 1,024,000 B/s this branch is skipped because the value is below 1,048,576, and
            // the next one gives "1000.00 KB/s".
            bytesPerSecond >= 1024 * 1024 -> {
                String.format("%.2f MB/s", bytesPerSecond / 1024f / 1024f)
            }
            bytesPerSecond >= 1024 -> {
                String.format("%.2f KB/s", bytesPerSecond / 1024f)
            }
            else -> {
                "$bytesPerSecond B/s"
            }
        }
    }
}
