/*
 * Retrofit interface whose suspend functions each send one HTTP request and return the decoded
 * response body.
 */
package com.quavaro.fjx.data.api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi {
    /**
     * If page and pageSize are omitted, 1 and 20 are sent; Retrofit leaves a null status out of
     * the query.
     */
    @GET("orders")
    suspend fun getMyOrders(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("status") status: String? = null,
    ): OrderListResponse
    @GET("orders/{orderId}")
    suspend fun getOrderDetail(@Path("orderId") orderId: String): OrderDetailResponse

    @GET("orders/{orderId}/status")
    suspend fun getOrderStatus(@Path("orderId") orderId: String): OrderStatusResponse

    @POST("orders/{orderId}/cancel")
    suspend fun cancelOrder(@Path("orderId") orderId: String): CancelOrderResponse

    /**
     * Decodes into the same OrderStatusResponse as getOrderStatus, but calls the payment path.
     */
    @GET("payment/status/{orderId}")
    suspend fun queryPaymentStatus(@Path("orderId") orderId: String): OrderStatusResponse
}
