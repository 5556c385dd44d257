package com.yq.base.util

import java.util.HashMap

/**
 * 发送的数据
 * @property token String token
 * @property type String 类型
 * @property sn String id
 * @property code String? 数据
 * @property binds HashMap<String?, BindAppBean?>? 绑定应用列表
 * @property key String? 密钥
 */
data class SendDataBean(
    val token: String,
    val type: String,
    val sn: String,
    var code: String?,
    val binds: HashMap<String?, BindAppBean?>?,
    val key: String?
)
