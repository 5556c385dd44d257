package com.yq.base.data.model

/**
 * 网络回包基类
 */
abstract class BaseResponse<T> {
    abstract fun isSucces(): Boolean

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String

    abstract fun getResponseData(): T
}
