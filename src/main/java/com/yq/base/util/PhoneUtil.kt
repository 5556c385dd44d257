/*
 * Gives a device id that stays the same across calls, and tells whether the active network has a
 * given capability. getDeviceId reads Kv first. Only when that value is empty does it ask the
 * system for ANDROID_ID, falling back to a random UUID with its dashes removed. It then stores the
 * result, so later calls return the same string. Both network checks go through hasCapability.
 */
package com.yq.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.text.TextUtils
import com.yq.base.BaseApp
import com.yq.base.util.kv.Kv
import java.util.UUID

object PhoneUtil {
    /** ANDROID_ID, else a generated UUID; kept under Kv "deviceId" so it stays the same. */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context?): String {
        var id = Kv.getString("deviceId")
        if (TextUtils.isEmpty(id)) {
            val resolver = (context ?: BaseApp.app).contentResolver
            id = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID)
                ?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString().replace("-", "")
            Kv.put("deviceId", id)
        }
        return id
    }

    fun isNetworkConnected(context: Context): Boolean =
        hasCapability(context, NetworkCapabilities.NET_CAPABILITY_INTERNET)

    /** The active network has been validated as reaching the internet. */
    fun isConnectedToInternet(): Boolean =
        hasCapability(BaseApp.app, NetworkCapabilities.NET_CAPABILITY_VALIDATED)

    private fun hasCapability(context: Context, capability: Int): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no capabilities for it, the chain yields null, and the ==
        // true comparison turns that into false.
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(capability) == true
    }
}
