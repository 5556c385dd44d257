/*
 * Two suspend checks wrap coroutine work in suspendCoroutine, so the caller waits for a Boolean.
 * checkNetwork polls connectivity and shows its progress in the binding's status views on the main
 * thread. checkH5Url makes a blocking request to a page URL and reports whether it succeeded.
 */
package com.dallevan.moude

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.dallevan.moude.databinding.ActivityMainBinding
import com.yq.base.BaseApp
import com.yq.base.ext.IoScope
import com.yq.base.util.PhoneUtil
import com.yq.data.net.appClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** 检测网络次数 */
private const val CHECK_NET_TOTAL = 30
private const val DELAY_MS = 5000L

private suspend fun checkNetwork(bind:ActivityMainBinding):Boolean = suspendCoroutine { continuation ->
    IoScope().launch {
        var info = "网络状态："
        withContext(Dispatchers.Main) {
            bind.reConnectTv.visibility = View.GONE
            bind.tvInfo.text = info + "检测中..."
        }
        delay(1200)

        var isNetworkNormal = false
        // The network is polled up to CHECK_NET_TOTAL times with 1000 ms between failed tries, so
        // it gives up after about 30 s plus the first 1200 ms wait.
        for (i in 0 until CHECK_NET_TOTAL) {
            if (PhoneUtil.isNetworkConnected(BaseApp.app)) {
                withContext(Dispatchers.Main) {
                    bind.reConnectTv.visibility = View.GONE
                    bind.tvInfo.text = "网络状态：正常"
                }
                // Leaves the "normal" text on screen for 1200 ms before the caller resumes.
                delay(1200)
                isNetworkNormal = true
                break
            } else {
                delay(1000)
            }
        }

        //网络不正常
        if (!isNetworkNormal) {
            // On failure, the reconnect view is shown so the user can start another check.
            withContext(Dispatchers.Main) {
                info += "异常"
                bind.reConnectTv.visibility = View.VISIBLE
                bind.reConnectTv.text = "检测网络"
                bind.tvInfo.text = info
            }
            continuation.resume(false)
            return@launch
        }

        continuation.resume(true)
    }
}


suspend fun checkH5Url(h5Url: String): Boolean = suspendCoroutine { continuation ->
    IoScope().launch {
        // An empty or null URL counts as reachable and skips the request.
        if (TextUtils.isEmpty(h5Url)) {
            continuation.resume(true)
            return@launch
        }
        withContext(Dispatchers.IO) {
            try {
                val call = appClient.getHttpCall(h5Url)
                val response = call.execute()
                (response.body() ?: response.errorBody())?.close()
                // The body is closed first to release the connection; true only for a 2xx status.
                continuation.resume(response.isSuccessful)
            } catch (e: Exception) {
                // Any thrown exception, such as a connection failure, is logged and reported as
                // false.
                Log.i("TAG", "h5Url:${h5Url},网页状态异常:${e.message}")
                continuation.resume(false)
            }
        }
    }
}
