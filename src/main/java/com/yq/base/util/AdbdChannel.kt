package com.yq.base.util

import android.content.Context
import android.util.Log
import java.io.IOException

/** ADB over TCP (port 5555), switched through su; without su nothing happens. */
class AdbdChannel(context: Context) {

    fun start() = su("setprop service.adb.tcp.port 5555; stop adbd; start adbd")

    fun stop() = su("setprop service.adb.tcp.port -1; stop adbd; start adbd")

    // Waits, so that stop() then start() restart adbd in that order.
    private fun su(cmd: String) {
        try {
            Runtime.getRuntime().exec(arrayOf("su", "-c", cmd)).waitFor()
        } catch (e: IOException) {
            Log.w("AdbdChannel", "su failed: ${e.message}")
        }
    }
}
