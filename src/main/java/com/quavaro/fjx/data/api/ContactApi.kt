/*
 * Retrofit interface for contact-unlock endpoints, split between buyer calls under spaces and
 * creator calls under creator/spaces; each suspend method returns the deserialized body.
 */
package com.quavaro.fjx.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ContactApi {

    @GET("spaces/{spaceId}/contact/status")
    suspend fun getContactStatus(
        @Path("spaceId") spaceId: String
    ): ContactStatusResponse

    /**
     * The body defaults to a request built with the string app, so callers may omit it.
     */
    @POST("spaces/{spaceId}/contact/order")
    suspend fun createContactOrder(
        @Path("spaceId") spaceId: String,
        @Body request: CreateContactOrderRequest = CreateContactOrderRequest("app")
    ): CreateContactOrderResponse

    @GET("spaces/{spaceId}/contact")
    suspend fun getPurchaseDetail(
        @Path("spaceId") spaceId: String
    ): PurchaseDetailResponse

    /**
     * Takes no space id; paging comes from query parameters, defaulting to page 1 with 20 items.
     */
    @GET("contact/unlocked")
    suspend fun getUnlockedContacts(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): UnlockedContactsResponse

    @POST("spaces/{spaceId}/contact/submit")
    suspend fun submitBuyerWechat(
        @Path("spaceId") spaceId: String,
        @Body request: SubmitWechatRequest
    ): SubmitWechatResponse

    /**
     * Creator-side paged list for one space, with the same page defaults as getUnlockedContacts.
     */
    @GET("creator/spaces/{spaceId}/contact/unlocks")
    suspend fun getUnlockList(
        @Path("spaceId") spaceId: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): UnlockListResponse

    @POST("creator/spaces/{spaceId}/contact/unlocks/{unlockId}/confirm")
    suspend fun confirmUnlock(
        @Path("spaceId") spaceId: String,
        @Path("unlockId") unlockId: String
    ): ConfirmUnlockResponse
}
