/*
 * Retrofit suspend endpoints for creator search, profiles, feeds and verification, each returning
 * a decoded response model, with paths relative to the Retrofit base URL.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.CreatorProfileResponse
import com.quavaro.fjx.data.model.CreatorSearchResponse
import com.quavaro.fjx.data.model.CreatorStatusResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CreatorApi {

    /**
     * Sends q, page and pageSize as query parameters, with page defaulting to 1 and pageSize to
     * 20.
     */
    @GET("creator/search")
    suspend fun searchCreators(
        @Query("q") query: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): CreatorSearchResponse

    @GET("creator/{creatorId}/profile")
    suspend fun getCreatorProfile(
        @Path("creatorId") creatorId: String
    ): CreatorProfileResponse

    /**
     * Uses the same paging defaults as search, and creatorId fills the path segment.
     */
    @GET("creator/{creatorId}/feed")
    suspend fun getCreatorFeed(
        @Path("creatorId") creatorId: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): CreatorFeedResponse

    @POST("creator/verification/apply")
    suspend fun applyVerification(
        @Body request: CreatorApplyRequest
    ): CreatorApplyResponse

    @GET("creator/verification/me")
    suspend fun getMyVerification(): CreatorStatusResponse
}
