package com.yq.data.bean.js

// js调用上传文件返回参数bean
data class H5FileUpLoadBean(
    var state: Boolean = false,
    var fileName: String = "",
    var url: String = "",
    var msg: String = "成功"
)
