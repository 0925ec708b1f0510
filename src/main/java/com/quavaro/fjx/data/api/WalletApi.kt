/*
 * Declares the wallet and withdrawal endpoints as a Retrofit interface of suspend functions, so
 * each call must run inside a coroutine. Read calls fetch the balance, paged transactions,
 * earnings statistics by period, bound withdrawal accounts and withdrawal records. Write calls
 * post an account binding or a withdrawal request as a JSON body. Paths have no leading slash, so
 * they resolve relative to the base URL of the Retrofit instance that creates this interface.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.ApiResponse
import com.quavaro.fjx.data.model.BindAccountRequest
import com.quavaro.fjx.data.model.WalletResponse
import com.quavaro.fjx.data.model.WalletTransactionsResponse
import com.quavaro.fjx.data.model.WithdrawAccountsResponse
import com.quavaro.fjx.data.model.WithdrawListResponse
import com.quavaro.fjx.data.model.WithdrawRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit leaves out a query parameter whose value is null, so calling getTransactions with type
 * = null sends no type filter. Both paged calls default to page 1 with 20 items.
 */
interface WalletApi {

    /**
     * 获取钱包信息
     */
    @GET("me/wallet")
    suspend fun getWallet(): WalletResponse

    /**
     * 获取钱包流水
     */
    @GET("me/wallet/transactions")
    suspend fun getTransactions(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("type") type: String? = null
    ): WalletTransactionsResponse

    /**
     * 获取收益统计
     */
    @GET("me/wallet/stats")
    suspend fun getEarningsStats(
        @Query("period") period: String = "day"
    ): EarningsStatsResponse

    /**
     * 获取提现账号列表
     */
    @GET("me/withdraw/accounts")
    suspend fun getWithdrawAccounts(): WithdrawAccountsResponse

    /**
     * 绑定提现账号
     */
    @POST("me/withdraw/account/bind")
    suspend fun bindWithdrawAccount(
        @Body request: BindAccountRequest
    ): ApiResponse<Unit>

    /**
     * 申请提现
     */
    @POST("me/withdraw")
    suspend fun withdraw(
        @Body request: WithdrawRequest
    ): WithdrawResponse

    /**
     * 获取提现记录
     */
    @GET("me/withdraw/list")
    suspend fun getWithdrawList(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): WithdrawListResponse
}
