package com.yq.base.data.js

/**
 * 文件上传bean
 */
data class JsFileUpLoadBean(
    var url: String = "",
    var filePath: String = "",
    var name:String = "",
    var headers: String = "",
    var parts: String = "",
)
