/*
 * Wraps two remote interfaces, one for content and one for likes, in suspend functions that each
 * make one call and turn its response into a Result. A response whose ok flag is false becomes an
 * Error carrying the server message or a fixed fallback text, and a thrown exception becomes an
 * Error with its message. The two like-status checks instead fall back to Success with a not-liked
 * default. The class keeps no state of its own, so its methods can be called in any order.
 */
package app.data.repository

import com.quavaro.fjx.data.api.ContentApi
import com.quavaro.fjx.data.api.LikeApi
import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.Result

/**
 * 內容儲存庫
 */
class ContentRepository(
    private val contentApi: ContentApi,
    private val likeApi: LikeApi
) {
    /**
     * 獲取首頁內容
     */
    suspend fun getHomeContent(
        page: Int,
        pageSize: Int,
        category: String
    ): Result<PagedResult<Content>> {
        // The paging fields are copied from the response unchanged, and page, pageSize and
        // category are passed through without checks.
        return try {
            val response = contentApi.getHomeContent(page, pageSize, category)
            if (response.ok) {
                Result.Success(
                    PagedResult(
                        items = response.list,
                        hasMore = response.hasMore,
                        total = response.total
                    )
                )
            } else {
                Result.Error(response.message ?: "加载失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /**
     * 獲取內容詳情
     */
    suspend fun getContentDetail(contentId: String): Result<Content> {
        return try {
            val response = contentApi.getContentDetail(contentId)
            // Both conditions must hold, so an ok response with null content still takes the Error
            // branch and a Success never wraps null.
            if (response.ok && response.content != null) {
                Result.Success(response.content)
            } else {
                Result.Error(response.message ?: "内容不存在")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /**
     * 記錄瀏覽
     */
    suspend fun recordView(contentId: String): Result<Int> {
        return try {
            val response = contentApi.recordView(contentId)
            if (response.ok) {
                Result.Success(response.viewCount)
            } else {
                // Unlike the other methods, this one ignores the server message, so every failed
                // response yields the same fixed text.
                Result.Error("记录失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /**
     * 點贊內容
     */
    suspend fun likeContent(contentId: String): Result<Pair<Boolean, Int>> {
        return try {
            val response = likeApi.likeContent(contentId)
            if (response.ok) {
                // The pair is (liked, likeCount), taken from the server's response rather than
                // computed locally.
                Result.Success(Pair(response.liked, response.likeCount))
            } else {
                Result.Error(response.message ?: "操作失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /**
     * 取消點贊
     */
    suspend fun unlikeContent(contentId: String): Result<Pair<Boolean, Int>> {
        return try {
            val response = likeApi.unlikeContent(contentId)
            if (response.ok) {
                Result.Success(Pair(response.liked, response.likeCount))
            } else {
                Result.Error(response.message ?: "操作失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /**
     * 檢查是否已點贊
     */
    suspend fun isLiked(contentId: String): Result<Boolean> {
        // Failures never surface here: a failed response and an exception both give
        // Success(false), so callers cannot tell not liked from unknown.
        return try {
            val response = likeApi.checkLiked(contentId)
            if (response.ok) {
                Result.Success(response.liked)
            } else {
                Result.Success(false)
            }
        } catch (e: Exception) {
            Result.Success(false)
        }
    }

    /**
     * 批量檢查點贊狀態
     */
    suspend fun isLikedBatch(contentIds: List<String>): Result<Map<String, Boolean>> {
        return try {
            // An empty list returns early without a network call.
            if (contentIds.isEmpty()) {
                return Result.Success(emptyMap())
            }
            // The IDs go out as one comma-joined string, e.g. ["a","b"] becomes "a,b".
            val contentIdsStr = contentIds.joinToString(",")
            val response = likeApi.checkLikedBatch(contentIdsStr)
            if (response.ok) {
                // The map is returned as received, so any ID the server omits has no entry rather
                // than false.
                Result.Success(response.likedStatus)
            } else {
                Result.Success(emptyMap())
            }
        } catch (e: Exception) {
            Result.Success(emptyMap())
        }
    }
}
