package com.quavaro.fjx.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 裂变推荐相关接口
 */
interface ReferralApi {

    /**
     * 获取我的邀请码
     */
    @GET("referral/my-code")
    suspend fun getMyInviteCode(): InviteCodeResponse

    /**
     * 绑定邀请码（被推荐人使用）
     */
    @POST("referral/bind")
    suspend fun bindInviteCode(@Body request: BindInviteCodeRequest): BindInviteCodeResponse

    /**
     * 获取我的邀请记录
     */
    @GET("referral/my-referrals")
    suspend fun getMyReferrals(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): MyReferralsResponse

    /**
     * 获取我的绑定关系（查看是谁推荐了我）
     */
    @GET("referral/my-referrer")
    suspend fun getMyReferrer(): MyReferrerResponse

    /**
     * 获取我的推荐统计
     */
    @GET("referral/stats")
    suspend fun getMyStats(): ReferralStatsResponse

    /**
     * 申请操作员身份
     */
    @POST("referral/operator/apply")
    suspend fun applyOperator(@Body request: OperatorApplyRequest): OperatorApplyResponse

    /**
     * 获取操作员状态
     */
    @GET("referral/operator/status")
    suspend fun getOperatorStatus(): OperatorStatusResponse

    /**
     * 获取佣金收益列表
     */
    @GET("referral/my-earnings")
    suspend fun getMyEarnings(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): MyEarningsResponse
}
