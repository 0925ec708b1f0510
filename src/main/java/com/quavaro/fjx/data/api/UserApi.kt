/*
 * Declares Retrofit suspend endpoints for the current user's profile, user search, stats and
 * account deletion. The "me" path serves GET, PUT and DELETE, which are told apart only by the
 * HTTP method.
 */
package com.quavaro.fjx.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserApi {

    /**
     * 获取当前用户资料
     */
    @GET("me")
    suspend fun getProfile(): ProfileResponse

    /**
     * 搜索用户
     */
    @GET("users/search")
    suspend fun searchUsers(
        @Query("q") query: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): SearchUsersResponse

    /**
     * 更新用户资料
     */
    @PUT("me")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): ProfileResponse

    /**
     * 获取当前用户统计
     */
    @GET("me/stats")
    suspend fun getStats(): StatsResponse

    /**
     * 删除账号
     */
    @HTTP(method = "DELETE", path = "me", hasBody = true)
    suspend fun deleteAccount(@Body body: Map<String, String>): BaseResponse
}
