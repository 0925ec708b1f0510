/*
 * Retrofit interface whose suspend functions fetch paged content feeds, space and creator listings
 * and single content details, and record views, update and delete content. Calls must run inside a
 * coroutine, and paths are resolved against the Retrofit base URL.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.PagedResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentApi {
    
    /**
     * keyword is sent as the "query" parameter, and a null value leaves it out of the request.
     */
    @GET("home/feed")
    suspend fun getHomeContent(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("query") keyword: String? = null
    ): PagedResponse<Content>
    
    @GET("space/{spaceId}/contents")
    suspend fun getSpaceContent(
        @Path("spaceId") spaceId: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): PagedResponse<Content>

    /**
     * Uses the same path as getSpaceContent and differs only in the type the body is decoded into.
     */
    @GET("space/{spaceId}/contents")
    suspend fun getSpaceContents(
        @Path("spaceId") spaceId: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): SpaceContentsResponse

    /**
     * Defaults to 100 items per page, against 20 on the public space listing.
     */
    @GET("creator/space/{spaceId}/contents")
    suspend fun getCreatorSpaceContent(
        @Path("spaceId") spaceId: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 100
    ): PagedResponse<Content>

    @GET("creator/{creatorId}/feed")
    suspend fun getCreatorFeed(
        @Path("creatorId") creatorId: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): CreatorFeedResponse
    
    @GET("content/mine")
    suspend fun getMyContent(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): PagedResponse<Content>

    @GET("content/{id}/detail")
    suspend fun getContentDetail(
        @Path("id") id: String
    ): ContentDetailResponse

    /**
     * POST with no body, since the content id in the path is the only input.
     */
    @POST("content/{id}/view")
    suspend fun recordView(
        @Path("id") id: String
    ): ViewResponse
    
    /**
     * updateData is sent as the JSON body, so every field value must be a string.
     */
    @PUT("content/{id}")
    suspend fun updateContent(
        @Path("id") id: String,
        @Body updateData: Map<String, String>
    ): UpdateContentResponse
    
    @DELETE("content/{id}")
    suspend fun deleteContent(
        @Path("id") id: String
    ): DeleteContentResponse
}
