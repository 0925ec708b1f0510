package app.data.repository

import com.quavaro.fjx.data.api.FollowApi
import com.quavaro.fjx.data.model.FollowUser
import com.quavaro.fjx.data.model.Result
import kotlinx.coroutines.CancellationException

/**
 * Every call returns a Result and never throws, but a list load passes its cancellation on (a newer
 * load replaced it). A server rejection carries the server's message
 * and a thrown exception carries its own message, each with fixed fallback text when null.
 */
class FollowRepository(private val followApi: FollowApi) {

    suspend fun followUser(userId: String): Result<Boolean> {
        return try {
            val response = followApi.followUser(userId)
            if (response.ok) {
                // Success holds the follow state the server reports, not merely that the request
                // went through.
                Result.Success(response.isFollowed)
            } else {
                Result.Error(response.message ?: "关注失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /**
     * page and pageSize are passed to the API unchanged, with no range check here.
     */
    suspend fun getFollowers(page: Int, pageSize: Int): Result<List<FollowUser>> {
        return try {
            val response = followApi.getMyFollowers(page, pageSize)
            if (response.ok) {
                Result.Success(response.list)
            } else {
                Result.Error(response.message ?: "获取粉丝列表失败")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun getFollowing(page: Int, pageSize: Int): Result<List<FollowUser>> {
        return try {
            val response = followApi.getMyFollowing(page, pageSize)
            if (response.ok) {
                Result.Success(response.list)
            } else {
                Result.Error(response.message ?: "获取关注列表失败")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun unfollowUser(userId: String): Result<Boolean> {
        return try {
            val response = followApi.unfollowUser(userId)
            if (response.ok) {
                Result.Success(response.isFollowed)
            } else {
                Result.Error(response.message ?: "取消关注失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }
}
