/*
 * Declares one suspend POST that sends a raw body to a per-call @Url and decodes a Resp<String>.
 */
package com.yq.data.net

import com.yq.data.bean.Resp
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface UpLoadApi {
    @POST
    suspend fun uploadFile(
        @Url url: String = "",
        @Body requestBody: RequestBody
    ): Resp<String>
}
