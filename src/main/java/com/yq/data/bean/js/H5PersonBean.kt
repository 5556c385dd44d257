package com.yq.data.bean.js

// js调用选择用户返回参数bean
data class H5PersonBean(
    var state: Boolean,
    var user: PersonInfoBean
)
