/*
 * Wraps code, message and payload for the BaseResponse accessors.
 */
package com.yq.base.data.model

data class ApiResponse<T>(val code: Int, val msg: String, val data: T) : BaseResponse<T>() {

    /**
     * Success requires the code to be exactly 10000.
     */
    override fun isSucces() = code == 10000

    override fun getResponseCode() = code

    override fun getResponseMsg() = msg

    override fun getResponseData() = data

}
