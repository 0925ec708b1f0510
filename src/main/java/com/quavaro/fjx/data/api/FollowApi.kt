/*
 * Declares the follow endpoints as suspend Retrofit calls. Follow and unfollow share one path,
 * while the status and list reads take a user id in the path. The me/ routes carry no id at all.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.FollowListResponse
import com.quavaro.fjx.data.model.FollowResponse
import com.quavaro.fjx.data.model.FollowStatusResponse
import com.quavaro.fjx.data.model.UserStatsResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FollowApi {
    @POST("users/{userId}/follow")
    suspend fun followUser(@Path("userId") userId: String): FollowResponse

    /**
     * This is the same path as followUser, and only DELETE instead of POST selects the unfollow
     * action.
     */
    @DELETE("users/{userId}/follow")
    suspend fun unfollowUser(@Path("userId") userId: String): FollowResponse

    @GET("users/{userId}/follow/status")
    suspend fun checkFollowStatus(@Path("userId") userId: String): FollowStatusResponse

    /**
     * With only userId given, the call sends page=1 and pageSize=20 as query parameters.
     */
    @GET("users/{userId}/followers")
    suspend fun getUserFollowers(
        @Path("userId") userId: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): FollowListResponse

    @GET("users/{userId}/following")
    suspend fun getUserFollowing(
        @Path("userId") userId: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): FollowListResponse

    @GET("me/followers")
    suspend fun getMyFollowers(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): FollowListResponse

    @GET("me/following")
    suspend fun getMyFollowing(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): FollowListResponse

    @GET("me/stats")
    suspend fun getMyStats(): UserStatsResponse
}
