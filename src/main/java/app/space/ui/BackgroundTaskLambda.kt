/*
 * Runs one of four suspending jobs, chosen by kind. The five untyped constructor slots are cast to
 * the parameters that job needs when invoke is called. Image uploads go through the view model's
 * upload helper and write results and errors into its UI state. File uploads fetch a signature,
 * post a multipart form, then report the record. Back-event collection drives a progress state and
 * pops the top entry when the flow ends, and playback polling copies the player position into
 * state every 500 ms.
 */
package app.space.ui

import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.activity.BackEventCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import app.upload.Marker
import app.upload.OssUploader
import app.upload.Error as UploadFailure
import app.upload.Success as UploadSuccess
import com.quavaro.fjx.data.api.RecordUploadRequest
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 协程体内的后台任务，按 [kind] 分派：
 *
 * - [kind] = 0 → [loadImages]          : EditSpaceViewModel 上传推广图
 * - [kind] = 1 → [uploadFile]          : OssUploader 上传文件到 OSS
 * - [kind] = 2 → [collectPlaylist]     : 收集事件流并更新进度，结束后弹出当前条目
 * - 其它 → [pollPlayback]              : 轮询播放进度
 */
class BackgroundTaskLambda(
    val kind: Int,
    private val p0: Any?,
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
    private val p4: Any?,
) {
    /**
     * Each slot is cast on entry, so a slot of the wrong class throws ClassCastException here;
     * generic arguments such as List<Uri> are not checked at this point. The result is Unit except
     * for kind 1, which returns the Marker.
     */
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> loadImages(
            model = p0 as EditSpaceViewModel,
            uris = p1 as List<Uri>,
        )
        1 -> uploadFile(
            uploader = p0 as OssUploader,
            file = p1 as File,
            type = p2 as String,
        )
        // Here p0 is the event flow and p1 the navigator, the reverse of the slot order used by
        // the other kinds.
        2 -> collectPlaylist(
            controller = p1 as ComposeNavigator,
            message = p0 as Flow<*>,
            stack = p2 as State<List<NavBackStackEntry>>,
            index = p3 as MutableFloatState,
            paused = p4 as MutableState<Boolean>,
        )
        else -> pollPlayback(
            paused = p0 as MutableState<Boolean>,
            hidePlayerBar = p1 as MutableState<Boolean>,
            player = p2 as MutableState<ExoPlayer?>,
            progress = p3 as MutableState<Float>,
            duration = p4 as MutableState<Long>,
        )
    }

    /** 上传推广图，最多 9 张 */
    private suspend fun loadImages(
        model: EditSpaceViewModel,
        uris: List<Uri>,
    ) {
            val currentImages = model._uiState.value.promoImages
            // Slots left under the nine-image cap: with 7 images and 4 chosen URIs, remaining is 2
            // and only the first two URIs are uploaded. With 9 or more images the error is shown
            // and nothing is uploaded.
            val remaining = 9 - currentImages.size
            if (remaining <= 0) {
                model._uiState.value = model._uiState.value.copy(error = "最多只能上传9张宣传图")
                return
            }

            val toUpload = uris.take(remaining)
            // Clears any earlier error before uploading, so a stale message does not remain after
            // a successful batch.
            model._uiState.value = model._uiState.value.copy(error = null)

            val successUrls = mutableListOf<String>()
            var error: String? = null

            // Uploads run one after another and the first failure stops the loop: with URIs A, B,
            // C where B fails, A's URL is kept and C is never tried.
            for (uri in toUpload) {
                when (val result = model.imageUploadUtil.copyAndUpload(uri, "image")) {
                    is UploadSuccess -> successUrls.add(result.url)
                    is UploadFailure -> {
                        error = result.message
                        break
                    }
                }
            }

            if (error != null) {
                model._uiState.value = model._uiState.value.copy(error = "部分图片上传失败：$error")
            }
            // Each copy reads the current state, so the error set just above survives this update
            // and a partial batch shows both the new images and the message.
            if (successUrls.isNotEmpty()) {
                model._uiState.value = model._uiState.value.copy(
                    promoImages = currentImages + successUrls
                )
                model.checkChanges()
                // Only the URLs that succeeded are confirmed to the upload helper, and only after
                // the state and change check have been updated.
                model.imageUploadUtil.confirmUpload(successUrls)
            }
    }

    /** 上传文件到 OSS */
    private suspend fun uploadFile(
        uploader: OssUploader,
        file: File,
        type: String,
    ): Marker {
        try {
            val ossResponse = uploader.ossApi.getOssSignature(type = type)
            if (!ossResponse.ok || ossResponse.data == null) {
                return UploadFailure("获取上传签名失败")
            }

            val credentials = ossResponse.data
            val ossUrl = credentials.host
            // Takes the text after the last dot: "a.tar.gz" gives "gz", while a name with no dot
            // returns the whole name, so "photo" yields a key ending in ".photo".
            val fileExt = file.name.substringAfterLast('.')
            // The key joins the signed directory, the current millisecond time and a random
            // string, so two uploads of the same file get different keys.
            val fileKey = "${credentials.dir}${System.currentTimeMillis()}_${uploader.randomString()}.$fileExt"

            // 构建 multipart 请求
            val multipartBuilder = MultipartBody.Builder()

            multipartBuilder.setType(MultipartBody.FORM)

            //key为对象键
            multipartBuilder.addFormDataPart("key", fileKey)
            //policy
            multipartBuilder.addFormDataPart("policy", credentials.policy)
            //OSS访问密钥ID
            multipartBuilder.addFormDataPart("OSSAccessKeyId", credentials.accessKeyId)
            //签名信息
            multipartBuilder.addFormDataPart("signature", credentials.signature)
            //成功后返回200，表示上传成功
            multipartBuilder.addFormDataPart("success_action_status", "200")
            //文件
            multipartBuilder.addFormDataPart(
                "file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull())
            )

            val requestBody = multipartBuilder.build()
            val request = Request.Builder().url(ossUrl).method("POST", requestBody).build()

            // execute() blocks the calling thread until the response arrives.
            val response = uploader.okHttpClient.newCall(request).execute()

            if (response.isSuccessful) {
                // The body is not needed on success, so the response is closed before the public
                // URL is built from host and key.
                response.close()
                val fileUrl = "$ossUrl/$fileKey"
                // 上报上传记录给后端（对象键、文件地址、文件类型、文件大小）
                try {
                    // fileType is the upper-cased type passed in, so "image" is recorded as
                    // "IMAGE".
                    val callbackRequest = RecordUploadRequest(
                        fileKey = fileKey,
                        fileUrl = fileUrl,
                        fileType = type.uppercase(),
                        fileSize = file.length()
                    )
                    uploader.ossApi.recordUpload(callbackRequest)
                } catch (e: Exception) {
                    // 回调上报失败不影响上传结果
                }
                return UploadSuccess(fileUrl, fileKey)
            } else {
                // Reading the body consumes it; only the HTTP status message goes into the failure
                // text.
                response.body?.string()
                return UploadFailure("上传失败: ${response.message}")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops; otherwise the
            // generic catch below would turn it into an UploadFailure.
            throw e
        } catch (e: Exception) {
            // Every other exception, including a failed signature request, becomes an UploadFailure
            // rather than being thrown.
            return UploadFailure("上传失败: ${e.message}")
        }
    }

    /**
     * 轮询播放进度：[paused] 为 true 且播放栏未隐藏时，每 500ms 更新一次进度，
     * 时长仍为 0 时一并更新时长。
     */
    private suspend fun pollPlayback(
        paused: MutableState<Boolean>,
        hidePlayerBar: MutableState<Boolean>,
        player: MutableState<ExoPlayer?>,
        progress: MutableState<Float>,
        duration: MutableState<Long>,
    ) {
        // The condition is checked once per tick, so after paused turns false or the bar is
        // hidden, the loop ends within about 500 ms and the function returns.
        while (paused.value && !hidePlayerBar.value) {
            val p = player.value
            if (p != null) {
                progress.value = p.currentPosition.toFloat()
                if (duration.value == 0L) {
                    // A negative duration is clamped to 0, which keeps this check true so the next
                    // tick tries to read it again.
                    duration.value = p.duration.coerceAtLeast(0L)
                }
            }
            delay(500)
        }
    }

    /** 收集事件流并更新进度，收集结束后弹出当前条目 */
    private suspend fun collectPlaylist(
        controller: ComposeNavigator,
        message: Flow<*>,
        stack: State<List<NavBackStackEntry>>,
        index: MutableFloatState,
        paused: MutableState<Boolean>,
    ) {
        // 当前条目
        var previousEntry: NavBackStackEntry? = null

        // 回退栈有多个条目时，重置进度并准备当前条目与上一个条目
        if (stack.value.size > 1) {
            // Progress starts from 0 for each gesture.
            index.floatValue = 0f
            previousEntry = stack.value.lastOrNull()
            // Both the top entry and the one below it are prepared before any event arrives;
            // previousEntry is set only in this branch.
            controller.prepareForTransition(previousEntry!!)

            val lastPreviousEntry = stack.value[stack.value.size - 2]
            controller.prepareForTransition(lastPreviousEntry)
        }

        try {
            // Collection suspends until the flow completes. Each event's progress is written to
            // index while the stack still holds more than one entry, and any event that is not a
            // BackEventCompat makes the cast throw.
            message.collect { event ->
                if (stack.value.size > 1) {
                    paused.value = true
                    index.floatValue = (event as BackEventCompat).progress
                }
            }

            if (stack.value.size > 1) {
                paused.value = false
                // On normal completion the top entry recorded at the start is popped, with
                // saveState false so its state is not kept.
                controller.popBackStack(previousEntry!!, false)
            }
        } catch (_: CancellationException) {
            // On cancellation paused is reset but nothing is popped, so the stack stays as it was.
            if (stack.value.size > 1) {
                paused.value = false
            }
        }

    }
}
