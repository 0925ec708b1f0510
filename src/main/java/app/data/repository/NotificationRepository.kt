/*
 * Wraps each notification API call in a Result, so callers never see a raw response or a thrown
 * exception. A response whose ok flag is false becomes an error carrying the server message, or a
 * fixed fallback message in Chinese when that is null. Any exception becomes an error carrying its
 * message, or a network-error fallback. The methods share no state beyond the api, so they can be
 * called in any order.
 */
package app.data.repository

import com.quavaro.fjx.data.api.NotificationApi
import com.quavaro.fjx.data.model.Result

class NotificationRepository(private val api: NotificationApi) {

    suspend fun getUnreadCount(): Result<Int> {
        return try {
            val response = api.getUnreadCount()
            if (response.ok) {
                Result.Success(response.count)
            } else {
                Result.Error(response.message ?: "获取未读数量失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun getNotifications(page: Int, pageSize: Int): Result<List<*>> {
        return try {
            val response = api.getNotifications(page, pageSize)
            // An ok response with null items is reported as an error rather than as an empty list,
            // so Success always carries a non-null list.
            if (response.ok && response.items != null) {
                Result.Success(response.items)
            } else {
                Result.Error(response.message ?: "获取通知失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun markAsRead(id: String): Result<Boolean> {
        return try {
            val response = api.markAsRead(id)
            // Success always carries true here; failure is reported only through Result.Error,
            // never as Success(false).
            if (response.ok) Result.Success(true)
            else Result.Error(response.message ?: "标记失败")
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun markAllAsRead(): Result<Boolean> {
        return try {
            val response = api.markAllAsRead()
            if (response.ok) Result.Success(true)
            else Result.Error(response.message ?: "标记失败")
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun clearAll(): Result<Int> {
        return try {
            val response = api.clearAll()
            // On success the caller gets the count the server reports as deleted, for example
            // Success(12) after clearing twelve notifications.
            if (response.ok) Result.Success(response.deletedCount)
            else Result.Error(response.message ?: "清空失败")
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }
}
