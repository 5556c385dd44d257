/*
 * Holds a user's name, id and face feature string, with updateTime defaulting to "0".
 */
package com.yq.data.bean.js

data class PersonInfoBean(
    var userName:String,
    var userId:String,
    var faceFeatures:String,
    var updateTime:String = "0"
)
