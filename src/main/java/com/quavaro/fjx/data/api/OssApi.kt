/*
 * Retrofit endpoints for object-storage uploads, each a suspend call that returns its own typed
 * response.
 */
package com.quavaro.fjx.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OssApi {
    /**
     * When no argument is given, the request sends type=image.
     */
    @GET("oss/signature")
    suspend fun getOssSignature(@Query("type") type: String = "image"): OssSignatureResponse

    @POST("oss/uploaded")
    suspend fun recordUpload(@Body data: RecordUploadRequest): RecordUploadResponse

    @POST("oss/confirm")
    suspend fun confirmUpload(@Body data: ConfirmUploadRequest): ConfirmUploadResponse
}
