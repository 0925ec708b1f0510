/*
 * Wraps each referral-program call on the api in a suspend function that turns its outcome into a
 * Result rather than letting errors escape. Most methods follow one path: call the api, then
 * return Result.Success with the whole response when its ok flag is true, or Result.Error
 * otherwise. The error text is the server's message, or a fixed fallback when that message is
 * null. Any Exception thrown by the call becomes Result.Error too. The class holds no state beyond
 * the api, so its methods need no particular call order.
 */
package app.data.repository

import com.quavaro.fjx.data.api.BindInviteCodeRequest
import com.quavaro.fjx.data.api.BindInviteCodeResponse
import com.quavaro.fjx.data.api.InviteCodeResponse
import com.quavaro.fjx.data.api.MyEarningsResponse
import com.quavaro.fjx.data.api.MyReferralsResponse
import com.quavaro.fjx.data.api.MyReferrerResponse
import com.quavaro.fjx.data.api.OperatorApplyRequest
import com.quavaro.fjx.data.api.OperatorApplyResponse
import com.quavaro.fjx.data.api.OperatorStatusResponse
import com.quavaro.fjx.data.api.ReferralApi
import com.quavaro.fjx.data.api.ReferralStatsResponse
import com.quavaro.fjx.data.model.Result

/**
 * 邀请推荐系统 Repository
 * 运营申请、邀请码绑定、邀请统计、推荐列表、收益列表
 */
class ReferralRepository(private val api: ReferralApi) {

    // ==================== 运营认证/申请 ====================

    /** 提交运营申请 */
    suspend fun applyOperator(
        nickname: String,
        contactWay: String,
        wechat: String,
        promotionChannel: String,
        promotionDesc: String?
    ): Result<OperatorApplyResponse> {
        return try {
            // All five arguments go into the request unchanged, and promotionDesc may stay null.
            val response = api.applyOperator(
                OperatorApplyRequest(
                    nickname = nickname,
                    contactWay = contactWay,
                    wechat = wechat,
                    promotionChannel = promotionChannel,
                    promotionDesc = promotionDesc
                )
            )
            // A response with ok false still counts as a failure even though the call returned, so
            // the caller sees Error with the server message or "申请失败".
            if (response.ok) Result.Success(response)
            else Result.Error(response.message ?: "申请失败")
        } catch (e: Exception) {
            // An exception whose message is null, for example one thrown without text, is reported
            // as "网络错误".
            Result.Error(e.message ?: "网络错误")
        }
    }

    /** 查询运营认证状态 */
    suspend fun getOperatorStatus(): Result<OperatorStatusResponse> {
        return try {
            val response = api.getOperatorStatus()
            // The returned Success carries the full response object, so callers read the status
            // fields from it directly.
            if (response.ok) Result.Success(response)
            else Result.Error(response.message ?: "获取运营认证状态失败")
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    // ==================== 邀请码 ====================

    /** 获取自己的邀请码 */
    suspend fun getMyInviteCode(): Result<InviteCodeResponse> {
        return try {
            val response = api.getMyInviteCode()
            if (response.ok) Result.Success(response)
            else Result.Error(response.message ?: "获取邀请码失败")
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /** 绑定邀请码 */
    suspend fun bindInviteCode(inviteCode: String): Result<BindInviteCodeResponse> {
        return try {
            // The argument is sent as the request's code field, and no trimming or emptiness check
            // happens here.
            val response = api.bindInviteCode(BindInviteCodeRequest(code = inviteCode))
            if (response.ok) Result.Success(response)
            else Result.Error(response.message ?: "绑定失败")
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    // ==================== 统计/列表 ====================

    /** 获取邀请统计 */
    suspend fun getMyStats(): Result<ReferralStatsResponse> {
        return try {
            val response = api.getMyStats()
            if (response.ok) Result.Success(response)
            else Result.Error(response.message ?: "获取统计失败")
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /** 获取我的推荐列表 */
    suspend fun getMyReferrals(page: Int): Result<MyReferralsResponse> {
        return try {
            // The page number is forwarded as given, with no range check, so the api's paging
            // rules decide what an out-of-range page returns.
            val response = api.getMyReferrals(page = page)
            if (response.ok) Result.Success(response)
            else Result.Error(response.message ?: "获取推荐列表失败")
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /** 获取我的收益列表 */
    suspend fun getMyEarnings(page: Int): Result<MyEarningsResponse> {
        return try {
            val response = api.getMyEarnings(page = page)
            // This method mirrors getMyReferrers and differs only in endpoint and fallback text.
            if (response.ok) Result.Success(response)
            else Result.Error(response.message ?: "获取收益列表失败")
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /** 查询推荐人 */
    suspend fun getMyReferrer(): Result<MyReferrerResponse> {
        return try {
            val response = api.getMyReferrer()
            // No ok check is made here, so any response that arrives without throwing becomes
            // Success, and callers must inspect its contents to detect a failed lookup.
            Result.Success(response)
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }
}
