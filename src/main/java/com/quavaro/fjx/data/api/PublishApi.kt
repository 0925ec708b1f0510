/*
 * Retrofit suspend endpoints that POST a PublishContentRequest as the request body and return an
 * ApiResponse wrapping a PublishResult.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PublishApi {
    @POST("content/home/submit")
    suspend fun submitHomeVideo(@Body request: PublishContentRequest): ApiResponse<PublishResult>

    /**
     * Takes the same request type as the home submit; only the relative path differs.
     */
    @POST("content/space/submit")
    suspend fun submitSpacePost(@Body request: PublishContentRequest): ApiResponse<PublishResult>
}
