/*
 * Uploads a file named by a JSON request as one multipart form part on a background coroutine, and
 * reports the result or an error through a callback. uploadFile parses the request into a
 * JsFileUpLoadBean and checks its url and path. It builds extra form parts and headers from JSON
 * strings with getPartMap and getHeadersMap, and keeps the file inside a base directory using
 * isInsideBase. It then hands everything to appClient.uploadFile. Only one job is tracked, so a
 * new call or onStop cancels the previous upload.
 */
package com.dallevan.device.tools

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.beltevio.jsbridge.core.CallBackFunction
import com.yq.base.config.AppConfig
import com.yq.base.data.js.JsFileUpLoadBean
import com.yq.base.ext.IoScope
import com.yq.data.ext.err
import com.yq.data.ext.ok
import com.yq.data.net.appClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class FileUpLoad {

    /**
     * Handle to the current upload coroutine, replaced on each uploadFile call and cancelled by
     * onStop.
     */
    private var job: Job? = null

    fun uploadFile(data: String?,callBack: CallBackFunction?) {
        // Cancels any upload still running, so only the most recent request keeps a live job.
        job?.cancel()
        job = IoScope().launch {
            try {
                if(data == null){
                    callBack?.err( "上传参数错误")
                    return@launch
                }
                var bean:JsFileUpLoadBean? = null
                // Malformed JSON is swallowed here and leaves bean null, so it reaches the
                // parse-error branch below instead of the outer catch.
                try {
                    bean = Gson().fromJson(data, JsFileUpLoadBean::class.java)
                }catch (e:Exception){

                }
                if(bean == null) {
                    callBack?.err( "上传参数解析异常")
                    return@launch
                }

                if(TextUtils.isEmpty(bean.url)){
                    callBack?.err( "url不正确")
                    return@launch
                }

                if(TextUtils.isEmpty(bean.filePath)){
                    callBack?.err( "文件路径为空")
                    return@launch
                }

                val partMap = getPartMap(bean.parts)
                val headersMap = getHeadersMap(bean.headers)

                val baseDir = File(AppConfig.QY_WEB_PATH + File.separator)
                // filePath is joined directly onto the base path and may contain segments such as
                // "..", so it is checked next.
                val file = File(AppConfig.QY_WEB_PATH + File.separator + bean.filePath)

                // For example, a filePath of "../x" resolves to a sibling of the base directory
                // and is rejected.
                if(!isInsideBase(baseDir, file)){
                    callBack?.err( "文件路径不正确")
                    return@launch
                }

                if(!file.exists()){
                    callBack?.err( "文件不存在")
                    return@launch
                }

                //创建 RequestBody，用于封装 File
                val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())

                //MultipartBody.Part 的 partName 为空时用 file
                val part = MultipartBody.Part.createFormData((if (bean.name=="") "file" else bean.name), file.name, requestFile)

                // Any exception thrown by the upload call is caught below and reported with its
                // message.
                callBack?.ok(appClient.uploadFile(bean.url,part,partMap,headersMap))
            }catch (e:Exception){
                callBack?.err("上传异常:${e.message}")
            }

        }
    }

    /**
     * Compares canonical paths, which resolve "..", "." and symbolic links. The trailing separator
     * stops a base of "/a/web" from matching "/a/web2/f".
     */
    private fun isInsideBase(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    @SuppressLint("SuspiciousIndentation")
    internal fun getHeadersMap(headers:String?):HashMap<String,String>{
        val hashMap = HashMap<String,String>()

        try {
            if(!TextUtils.isEmpty(headers)) {
                val map:Map<String, String> = Gson().fromJson(headers, object : TypeToken<Map<String, String>>() {}.type)
                for ((k, v) in map) {
                    hashMap.put(k,v)
                }
            }

        }catch (e:Exception){
            Log.e(TAG,"解析异常getHeadersMap:${e.message}")
        }

        return hashMap
    }

    /**
     * Works like getHeadersMap, but wraps each value as a multipart/form-data RequestBody so it
     * can be sent as an extra form field.
     */
    internal fun getPartMap(parts:String?):HashMap<String,RequestBody>{
        val hashMap = HashMap<String,RequestBody>()

        try {
            if(!TextUtils.isEmpty(parts)) {
                val map:Map<String, String> = Gson().fromJson(parts, object : TypeToken<Map<String, String>>() {}.type)
                for ((k, v) in map) {
                    hashMap.put(k,v.toRequestBody("multipart/form-data".toMediaTypeOrNull()))
                }
            }

        }catch (e:Exception){
            Log.e(TAG,"解析异常getPartMap:${e.message}")
        }

        return hashMap
    }


    /**
     * Call when the owner stops, so a pending upload does not keep running.
     */
    fun onStop() {
        job?.cancel()
    }

    companion object {
        private const val TAG = "FileUpLoad"
    }

}
