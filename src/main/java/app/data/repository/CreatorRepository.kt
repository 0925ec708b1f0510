/*
 * Wraps CreatorApi calls for creator verification, feed, profile and the user's own status,
 * turning each response into a Result. Each suspend method calls one endpoint, checks the
 * response's ok flag and any required payload, and returns Success or Error. An Error carries the
 * server message when present, otherwise fixed fallback text, and a thrown exception becomes an
 * Error with its message. fetchStatus is the exception: it never returns Error and falls back to a
 * "NONE" status instead. The methods share no state beyond the injected api, so they can be called
 * in any order.
 */
package app.data.repository

import com.quavaro.fjx.data.api.CreatorApi
import com.quavaro.fjx.data.api.CreatorApplyRequest
import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.api.CreatorVerification
import com.quavaro.fjx.data.model.CreatorProfile
import com.quavaro.fjx.data.model.CreatorStatus
import com.quavaro.fjx.data.model.Result

class CreatorRepository(private val api: CreatorApi) {

    suspend fun applyVerification(
        nickname: String,
        mainPlatform: String,
        platformName: String,
        contactWay: String,
        wechat: String,
        accountScreenshotUrl: String,
    ): Result<CreatorVerification> {
        return try {
            val response = api.applyVerification(
                CreatorApplyRequest(
                    nickname = nickname,
                    mainPlatform = mainPlatform,
                    platformName = platformName,
                    contactWay = contactWay,
                    wechat = wechat,
                    accountScreenshotUrl = accountScreenshotUrl,
                )
            )
            // Success needs both ok and a non-null verification, so an ok response without a
            // verification is still treated as a failure.
            if (response.ok && response.verification != null) {
                Result.Success(response.verification)
            } else {
                Result.Error(response.message ?: "申请失败")
            }
        } catch (e: Exception) {
            // Any exception from the API call, such as a network failure, is caught here, and its
            // own message is used when it has one.
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun fetchFeed(page: Int, pageSize: Int, creatorId: String): Result<List<Content>> {
        return try {
            val response = api.getCreatorFeed(creatorId, page, pageSize)
            if (response.ok) {
                // When contents is empty, items is used instead, so a response that fills only
                // items still yields data; if both are empty, the result is an empty Success, not
                // an Error.
                val contents = response.contents.ifEmpty { response.items }
                Result.Success(contents)
            } else {
                Result.Error(response.message ?: "获取动态失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun fetchProfile(creatorId: String): Result<CreatorProfile> {
        return try {
            val response = api.getCreatorProfile(creatorId)
            if (response.ok && response.creator != null) {
                Result.Success(response.creator)
            } else {
                Result.Error(response.message ?: "获取达人信息失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun fetchStatus(): Result<CreatorStatus> {
        return try {
            val response = api.getMyVerification()
            if (response.ok) {
                // A missing status becomes "NONE", while rejectReason and verification are passed
                // through unchanged.
                Result.Success(CreatorStatus(response.status ?: "NONE", response.rejectReason, response.verification))
            } else {
                // Callers never get an Error from fetchStatus, because a non-ok response here and
                // an exception below both fall back to a "NONE" status.
                Result.Success(CreatorStatus("NONE"))
            }
        } catch (e: Exception) {
            Result.Success(CreatorStatus("NONE"))
        }
    }
}
