package com.yq.base.util

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 上传签名：时间戳 + 由时间戳算出的 token
object UploadUtils {
    private const val SALT = "yq_upload_"

    fun getTimeStamp(date: Date): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(date)

    // MD5 hex of the salt followed by the timestamp
    fun getToken(timestamp: String): String =
        MessageDigest.getInstance("MD5").digest((SALT + timestamp).toByteArray())
            .joinToString("") { "%02x".format(it) }
}
