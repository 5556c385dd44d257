package com.yq.base.data.model

//应用信息
data class AppInfoByDmModel(
    val code:Int?,
    val fdownloadaddress:String,
    val frenewTime:String,
    val ftype:String,
    val isForceUpdate:String,   //是否强制更新
    val packageName:String,       // 包名
    val versionInfo:String,      //最新版本信息
    val versionNum:String //最新版本号
)
