/*
 * Suspending notification calls: an unread count, one page of the list by page and pageSize,
 * marking one or all read, and a DELETE that clears them all.
 */
package com.quavaro.fjx.data.api

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi {

    @GET("notifications/unread-count")
    suspend fun getUnreadCount(): UnreadCountResponse

    @GET("notifications")
    suspend fun getNotifications(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): NotificationListResponse

    @POST("notifications/{id}/read")
    suspend fun markAsRead(@Path("id") id: String): BaseResponse

    @POST("notifications/read-all")
    suspend fun markAllAsRead(): BaseResponse

    @DELETE("notifications")
    suspend fun clearAll(): ClearAllResponse
}
