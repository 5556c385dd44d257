package com.yq.base.util

/**
 * 绑定的应用
 */
data class BindAppBean(val packageName: String?)
