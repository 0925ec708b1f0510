/*
 * Declares the Retrofit endpoints for spaces: creating, joining and leaving them, reading their
 * details, lists and status, paging a space's content and members, and updating its settings. Each
 * method is a suspend function, so Retrofit performs the call and hands back the deserialized body
 * directly, and a non-2xx status surfaces as an exception instead of a return value. Paths are
 * relative and resolve against the base URL the Retrofit instance was built with.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.PagedResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SpaceApi {

    /**
     * 创建空间
     */
    @POST("spaces")
    suspend fun createSpace(
        @Body request: CreateSpaceRequest
    ): CreateSpaceResponse

    /**
     * 加入空间
     */
    @POST("spaces/join")
    suspend fun joinSpace(
        @Body request: JoinSpaceRequest
    ): JoinSpaceResponse

    /**
     * 获取空间详情
     */
    @GET("spaces/{id}")
    suspend fun getSpaceDetail(
        @Path("id") id: String
    ): SpaceDetailResponse

    /**
     * 获取空间列表
     */
    @GET("spaces")
    suspend fun getSpaceList(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): SpaceListResponse

    /**
     * 检查成员资格
     */
    @GET("spaces/{id}/membership")
    suspend fun checkMembership(
        @Path("id") spaceId: String
    ): MembershipResponse

    /**
     * 获取我创建的空间列表
     */
    @GET("spaces/me/created")
    suspend fun getMyCreatedSpaces(): MySpacesResponse

    /**
     * 获取我加入的空间列表
     */
    @GET("spaces/me/spaces")
    suspend fun getMyJoinedSpaces(): MyJoinedSpacesResponse

    /**
     * 获取空间联系状态
     */
    @GET("spaces/{spaceId}/contact/status")
    suspend fun getContactStatus(
        @Path("spaceId") spaceId: String
    ): ContactStatusResponse

    /**
     * 离开空间
     */
    @POST("spaces/{id}/leave")
    suspend fun leaveSpace(
        @Path("id") spaceId: String
    ): LeaveSpaceResponse

    // ============================================================
    // 消息流
    // ============================================================

    /**
     * 获取空间消息流
     */
    @GET("space/{spaceId}/contents")
    suspend fun getSpaceContent(
        @Path("spaceId") spaceId: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): PagedResponse<Content>

    // ============================================================
    // 空间管理
    // ============================================================

    /**
     * 更新空间配置
     */
    @PUT("spaces/{id}")
    suspend fun updateSpace(
        @Path("id") spaceId: String,
        @Body request: UpdateSpaceRequest
    ): UpdateSpaceResponse

    /**
     * 获取空间成员列表
     */
    @GET("spaces/{spaceId}/members")
    suspend fun getSpaceMembers(
        @Path("spaceId") spaceId: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): SpaceMembersResponse
}
