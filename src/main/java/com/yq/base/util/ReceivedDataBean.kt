package com.yq.base.util

/**
 * 接收的数据
 * @property type String 类型
 * @property code String 数据
 * @property id String id
 * @property key String? 密钥
 * @property name String? 名称
 */
data class ReceivedDataBean(
    val type: String,
    val code: String,
    val id: String,
    val key: String?,
    val name: String?
)
