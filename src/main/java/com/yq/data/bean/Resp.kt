package com.yq.data.bean

// 网络回包
data class Resp<T>(
    var code: Int = 0,
    var msg: String = "",
    var data: T? = null,
)
