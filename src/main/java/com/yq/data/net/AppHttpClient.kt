/*
 * Builds two lazily created Retrofit services, one for AppApi and one for UpLoadApi. Each gets its
 * own OkHttp client with LogcatInterceptor, 45-second connect, read and write timeouts, and Gson
 * conversion. SYNCHRONIZED lazy builds each service once even under concurrent first use. Requests
 * reach their hosts through @Url arguments, which take precedence over the fixed base URL when
 * absolute.
 */
package com.yq.data.net

import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val appClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    val builder = Retrofit.Builder()
    val client = OkHttpClient.Builder()
    client.addInterceptor(LogcatInterceptor())
    builder.client(
        client
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .build()
    )
        .baseUrl("http://localhost:8080")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AppApi::class.java)
}

/**
 * 上传流的服务
 */
val upLoadApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    val builder = Retrofit.Builder()
    val client = OkHttpClient.Builder()
    //这里控制是否需要打印日志
    client.addInterceptor(LogcatInterceptor())
    builder.client(
        client
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .build()
    )
        .baseUrl("http://localhost:8080")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(UpLoadApi::class.java)
}
