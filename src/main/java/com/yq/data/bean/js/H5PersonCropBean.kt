package com.yq.data.bean.js

// js调用裁剪返回参数bean
data class H5PersonCropBean(
    var state: Boolean,
    var filePath: String = "",
)
