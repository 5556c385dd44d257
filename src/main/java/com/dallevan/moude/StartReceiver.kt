/*
 * Starts MainActivity when the device finishes booting. Any other broadcast is only logged.
 */
package com.dallevan.moude

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * @description: 开机自动启动监听广播
 */
class StartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        Log.i("StartReceiver", "onReceive: BOOT")
        if (Intent.ACTION_BOOT_COMPLETED == action) {
            start(context)
        }
    }

    private fun start(context: Context?) {
        val intent = Intent(context, MainActivity::class.java)
        // Starting from a receiver context has no existing activity task, so a new one is
        // required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }
}
