/*
 * Immutable data holder of nineteen properties, where only code is nullable; as a data class it
 * gets equals, hashCode, copy and componentN from them and has no other behaviour.
 */
package com.yq.base.data.model

data class AppInfoModel(
    val code: Int?,
    val createTime: String,
    val createUser: String,
    val fdownloadaddress: String,
    val frenewTime: String,
    val fstatus: String,
    val ftype: String,
    val id: Int,
    val isForceUpdate: String,
    val isforceupdate: String,
    val keyName: String,
    val minMatchVersion: String,
    val organizationId: String,
    val status: Int,
    val updateInterval: Int,
    val updateTime: String,
    val updateUser: String,
    val versionInfo: String,
    val versionNum: String
)
