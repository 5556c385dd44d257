/*
 * Holds the options that a page script passes when it asks for photos, parsed from JSON by
 * json2Bean.
 */
package com.yq.data.bean.js

import com.google.gson.Gson

// js调用拍照方法传参数bean
class H5CameraParam {
    var needCamera = false // 是否需要呼起摄像机
    var needAlbum = false // 是否需要呼起相册
    var hasCamera = false
    var needSnapshot = false // 是否需要快照
    var needWatermark = false // 是否需要水印
    var num = 0 // 限制数量
    var sceneName = ""
    var organizationName = ""
    var groupType = ""
    var uploadimgUrl = ""

    companion object {
        fun json2Bean(json: String): H5CameraParam {
            // Removes every backslash and unquotes embedded objects, so a string like
            // "{\"num\":2}" parses as an object.
            val jsonFinal = json.replace("\\", "").replace("\"{", "{").replace("}\"", "}")
            return Gson().fromJson(jsonFinal, H5CameraParam::class.java)
        }
    }
}
