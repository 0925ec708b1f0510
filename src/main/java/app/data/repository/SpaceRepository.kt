/*
 * Wraps space API calls in Result values. A successful reply becomes Success with its payload. A
 * failed reply becomes Error with the server message or a fixed fallback text. A thrown exception
 * becomes Error with its message or a network fallback. List and content replies are turned into
 * PagedResult; leave and update only report Unit. No state is kept between calls.
 */
package app.data.repository

import com.quavaro.fjx.data.api.SpaceApi
import com.quavaro.fjx.data.api.UpdateSpaceRequest
import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.data.model.Space

class SpaceRepository(private val spaceApi: SpaceApi) {

    suspend fun fetchSpaceList(page: Int, pageSize: Int): Result<PagedResult<Space>> {
        return try {
            val response = spaceApi.getSpaceList(page = page, pageSize = pageSize)
            
            if (response.ok) {
                // The list response carries no paging info: total is the list size and there is never more.
                val list = response.spaces
                // A null list yields total 0 and empty items, so callers never receive null.
                Result.Success(
                    PagedResult(
                        total = list?.size ?: 0,
                        items = list ?: emptyList(),
                        hasMore = false
                    )
                )
            } else {
                Result.Error(response.message ?: "加载失败")
            }
        } catch (e: Exception) {
            // An exception whose message is null falls back to the fixed network error text.
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun fetchSpaceDetail(id: String): Result<Space> {
        return try {
            val response = spaceApi.getSpaceDetail(id)
            // The ok flag alone is not enough: a reply with ok but no space is also reported as
            // Error.
            if (response.ok && response.space != null) {
                Result.Success(response.space)
            } else {
                Result.Error(response.message ?: "鲸域不存在")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun fetchSpaceContent(page: Int, pageSize: Int, id: String): Result<PagedResult<Content>> {
        return try {
            val response = spaceApi.getSpaceContent(spaceId = id, page = page, pageSize = pageSize)
            
            if (response.ok) {
                // Paging values come straight from the response, unlike fetchSpaceList, so hasMore
                // follows the server's answer.
                Result.Success(
                    PagedResult(
                        total = response.total,
                        items = response.list,
                        hasMore = response.hasMore
                    )
                )
            } else {
                Result.Error(response.message ?: "加载失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun leaveSpace(id: String): Result<Unit> {
        return try {
            val response = spaceApi.leaveSpace(id)
            if (response.ok) {
                // Only the ok flag is checked; any payload in the response is discarded.
                Result.Success(Unit)
            } else {
                Result.Error(response.message ?: "退出失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun updateSpace(
        id: String,
        title: String,
        description: String,
        price: Int,
        coverImage: String,
        promoImages: List<String>
    ): Result<Unit> {
        return try {
            // The editable fields map onto UpdateSpaceRequest, with coverImage sent as coverUrl.
            val response = spaceApi.updateSpace(
                spaceId = id,
                request = UpdateSpaceRequest(
                    title = title,
                    description = description,
                    coverUrl = coverImage,
                    price = price,
                    promoImages = promoImages
                )
            )
            if (response.ok) {
                Result.Success(Unit)
            } else {
                Result.Error(response.message ?: "更新失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }
}
