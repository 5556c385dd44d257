/*
 * Declares Retrofit endpoints served by appClient: two form-encoded suspend POSTs for version
 * info, a multipart upload and a plain GET returning a Call. Every method takes its address
 * through @Url, so an absolute URL there overrides the client's base URL.
 */
package com.yq.data.net

import com.yq.base.data.model.ApiResponse
import com.yq.base.data.model.AppInfoByDmModel
import com.yq.base.data.model.AppInfoModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface AppApi {
    /**
     * Defaults fill the YQApi-Type header, the form field and the address, so callers can invoke
     * this with no arguments.
     */
    @FormUrlEncoded
    @POST
    suspend fun getAppInfo(
        @Header("YQApi-Type") header: String = "Update",
        @Url url: String = "https://api.example/pro-dm-api/basedata/appVersion/getLastVersion",
        @Field("ftype") ftype: String = "1731599209632292866"
    ): ApiResponse<AppInfoModel>

    /**
     * Only deviceNo is required; the header value here differs from getAppInfo's.
     */
    @FormUrlEncoded
    @POST
    suspend fun getAppInfoByDm(
        @Field("deviceNo") deviceNo: String,
        @Field("ftype") ftype: String = "1731599209632292866",
        @Url url: String = "https://api.example/pro-dm-api/deviceServer/app/device/version/syncVersion",
        @Header("YQApi-Type") header: String = "Keep-Url"
    ): ApiResponse<AppInfoByDmModel>

    /**
     * Extra form parts and headers default to empty maps. With the return type Any, the result is
     * Gson's generic parse of the body.
     */
    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @Part file: MultipartBody.Part,
        @PartMap paramsMap: HashMap<String,RequestBody> =HashMap<String,RequestBody>(),
        @HeaderMap paramsHeader: HashMap<String,String> = HashMap<String,String>()
    ): Any

    /**
     * Not suspend: the caller executes or enqueues the Call and reads the ResponseBody itself.
     */
    @GET
    fun getHttpCall(
        @Url url:String,
        @QueryMap map: HashMap<String,String> = HashMap<String,String>(),
        @HeaderMap paramsHeader: HashMap<String,String> = HashMap<String,String>()
    ):Call<ResponseBody>
}
