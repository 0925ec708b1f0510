/*
 * Builds a PublishContentRequest for either an image post or a video, submits it and maps the
 * response to a Result. Image posts always go to submitSpacePost with mediaType IMAGES. Videos use
 * mediaType VIDEO and go to submitHomeVideo only when type is HOME_SHORT_VIDEO. An ok response
 * with null data still yields Success, holding a default PublishResult. Failed responses and
 * thrown exceptions become an Error with the server or exception message, or a fixed fallback
 * text.
 */
package app.data.repository

import com.quavaro.fjx.data.api.ContentImageRequest
import com.quavaro.fjx.data.api.PublishApi
import com.quavaro.fjx.data.api.PublishContentRequest
import com.quavaro.fjx.data.api.PublishResult
import com.quavaro.fjx.data.model.Result

/** 发布仓库：封装图文/视频发布 API */
class PublishRepository(private val publishApi: PublishApi) {

    suspend fun publishPost(
        type: String,
        spaceId: String?,
        imageUrls: List<String>,
        title: String?,
        text: String?,
    ): Result<PublishResult> {
        return try {
            val req = PublishContentRequest(
                type = type, spaceId = spaceId, mediaType = "IMAGES",
                images = imageUrls.map { ContentImageRequest(it) },
                title = title, text = text,
            )
            val resp = publishApi.submitSpacePost(req)
            if (resp.ok) Result.Success(resp.data ?: PublishResult())
            else Result.Error(resp.message ?: "发布失败")
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun publishVideo(
        type: String,
        spaceId: String?,
        videoUrl: String,
        coverUrl: String,
        title: String?,
        text: String?,
    ): Result<PublishResult> {
        return try {
            val req = PublishContentRequest(
                type = type, spaceId = spaceId, mediaType = "VIDEO",
                videoUrl = videoUrl, coverUrl = coverUrl,
                title = title, text = text,
            )
            // The type string is compared exactly; any other value, including a lower-case
            // spelling, falls through to the same space-post endpoint that image posts use.
            val resp = when {
                type == "HOME_SHORT_VIDEO" -> publishApi.submitHomeVideo(req)
                else -> publishApi.submitSpacePost(req)
            }
            if (resp.ok) Result.Success(resp.data ?: PublishResult())
            else Result.Error(resp.message ?: "发布失败")
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }
}
