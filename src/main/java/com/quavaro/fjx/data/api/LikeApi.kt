/*
 * Retrofit suspend endpoints for content likes, with paths resolved against the client's base URL;
 * like and unlike share one path and differ only by POST versus DELETE.
 */
package com.quavaro.fjx.data.api

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LikeApi {
    @POST("content/{contentId}/like")
    suspend fun likeContent(
        @Path("contentId") contentId: String
    ): LikeResponse

    @DELETE("content/{contentId}/like")
    suspend fun unlikeContent(
        @Path("contentId") contentId: String
    ): LikeResponse

    @GET("content/{contentId}/like/status")
    suspend fun checkLiked(
        @Path("contentId") contentId: String
    ): LikeStatusResponse

    /**
     * All ids travel as a single query string, so callers must join them in the format the server
     * expects.
     */
    @GET("content/like/batch")
    suspend fun checkLikedBatch(
        @Query("ids") contentIds: String
    ): BatchLikeStatusResponse
}
