/*
 * Declares the upload endpoints as Retrofit suspend functions, so they can only be called from
 * coroutines. Cover generation and the OSS policy lookup take query parameters, while the file
 * upload calls send a request body.
 */
package com.quavaro.fjx.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 文件上传 API
 * 后端：POST /upload/video/cover 生成封面、POST /upload/avatar 上传头像、GET /oss/policy 获取 OSS 直传凭证
 */
interface UploadApi {

    /**
     * Although this is a POST, it sends no body: all three inputs go in the query string, and
     * position defaults to "center" when the caller omits it.
     */
    @POST("upload/video/cover")
    suspend fun generateVideoCover(
        @Query("videoUrl") videoUrl: String,
        @Query("coverTimeMs") coverTimeMs: Long,
        @Query("position") position: String = "center"
    ): VideoCoverResponse

    /**
     * The map type does not fix which keys are sent, so callers must supply the fields the server
     * expects; the same applies to the three calls below.
     */
    @POST("upload/avatar")
    suspend fun uploadAvatar(@Body request: Map<String, String>): UploadResponse

    @POST("upload/image")
    suspend fun uploadImage(@Body request: Map<String, String>): UploadResponse

    @POST("upload/cover")
    suspend fun uploadCover(@Body request: Map<String, String>): UploadResponse

    @POST("upload/video")
    suspend fun uploadVideo(@Body request: Map<String, String>): UploadResponse

    /**
     * base64 数据上传
     */
    @POST("upload/base64")
    suspend fun uploadBase64(@Body request: Base64UploadRequest): UploadResponse

    /**
     * 获取 OSS 直传凭证
     */
    @GET("oss/policy")
    suspend fun getOssPolicy(@Query("type") type: String): Any
}
