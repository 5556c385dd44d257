/*
 * Builds and sends multipart image uploads. getUploadMap assembles form fields: a timestamp, a
 * token derived from it, a generated picture name and values read from KValue and Kv.
 * globalUploadFile posts those fields and the file through upLoadApi. The map's picNewName entry
 * also names the uploaded file part.
 */
@file:JvmName("UpLoadApiKt")

package com.yq.data.net

import com.yq.base.util.UploadUtils
import com.yq.base.util.kv.Kv
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.KValue

/**
 * Returns response data, or "" when the code is not 10000, data is null, or anything but a
 * cancellation throws. Callers cannot tell these cases apart.
 */
suspend fun globalUploadFile(
    url: String,
    map: HashMap<String, String>,
    file: File
):String {
    return try {
        val requestFile: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for (entry in map.entries) {
            builder.addFormDataPart(entry.key, entry.value)
        }
        // Fields are added first, so they precede the file part in the body.
        builder.addFormDataPart("file", map["picNewName"], requestFile)
        val body = builder.build()
        val response = upLoadApi.uploadFile(url = url, requestBody = body)
        try {
            if (response.code == 10000) {
                response.data ?: ""
            } else ""
        } catch (e: Exception) {
            ""
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so coroutine cancellation still propagates instead of becoming
        // "".
        throw e
    } catch (e: Exception) {
        ""
    }
}

fun getUploadMap(paramsMap: Map<String, String>): HashMap<String, String> {
    val timestamp: String = UploadUtils.getTimeStamp(Date())
    val token: String = UploadUtils.getToken(timestamp)
    // Millisecond pattern: e.g. 09:05:03.007 gives a name ending _090503007.png.
    val time: String = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(
        Date()
    ) + ".png"
    val pictureName = "IMG_$time"
    val map = HashMap<String, String>()
    map["picNewName"] = pictureName
    map["timestamp"] = timestamp
    map["token"] = token
    map["userName"] = KValue.userName.orEmpty()// 用户名
    map["orgName"] = KValue.orgName.orEmpty()  //公司名
    map["scene"] = KValue.sceneName.orEmpty()  // 上传场景
    map["detailAddress"] = Kv.getString("address")  //具体地址
    map["groupType"] = KValue.groupType.orEmpty()  //用户类型
    // Caller entries are copied last, so they replace defaults with the same key, picNewName
    // included.
    paramsMap.entries.forEach {
        map[it.key] = it.value
    }
    return map
}
