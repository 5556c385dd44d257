package com.yq.base.data.js

import android.widget.Toast

/**
 * 显式toast bean
 */
data class JsToastBean(
    var msg:String = "",
    var duration:Int = Toast.LENGTH_SHORT ,
    var position:Int =  1, //自定义位置
)
