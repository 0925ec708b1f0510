/*
 * Holds the publish screen's draft in one StateFlow and turns user picks into uploads and a final
 * publish request. Each selection writes its local Uri into the state at once, then launches an
 * upload action in viewModelScope that is handed this view model. Picking a video also reads its
 * duration, and moving the cover time regenerates the cover after a debounce. publish() checks the
 * draft by media type and publish type, and sets an error message instead of launching when a
 * check fails.
 */
package com.quavaro.fjx.ui.screens.publish

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.api.SpaceApi
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.publish.PublishAction
import app.publish.PublishUiState
import app.publish.UploadImagesAction
import app.publish.UploadMediaAction
import app.data.repository.PublishRepository
import app.data.repository.UploadRepository
import app.upload.OssUploader

@HiltViewModel
class PublishViewModel @Inject constructor(
    internal val publishRepository: PublishRepository,
    private val uploadRepository: UploadRepository,
    internal val imageUploadUtil: OssUploader,
    internal val spaceApi: SpaceApi,
    @ApplicationContext private val context: Context
) : ViewModel() {

    internal val _uiState = MutableStateFlow(PublishUiState(false, false, "", "HOME_SHORT_VIDEO", "VIDEO", null, "", "", null, "", 0f, null, "", 0f, false, null, emptyList(), emptyList(), null, false))
    val uiState: StateFlow<PublishUiState> = _uiState.asStateFlow()

    /**
     * Keeps the pending debounced cover regeneration so that a newer updateCoverTime call can
     * cancel it.
     */
    private var coverGenerationJob: Job? = null

    /**
     * Clears every selected and uploaded media field and the error, so a draft never carries
     * leftovers from the other media type.
     */
    fun updateMediaType(type: String) {
        _uiState.update { it.copy(
            mediaType = type,
            videoUri = null,
            videoUrl = "",
            coverUri = null,
            coverUrl = "",
            imageUris = emptyList(),
            imageUrls = emptyList(),
            error = null
        ) }
    }

    fun updateTitle(value: String) {
        _uiState.update { it.copy(title = value) }
    }

    fun updateText(value: String) {
        _uiState.update { it.copy(text = value) }
    }

    /**
     * New picks are appended after existing ones, duplicates are dropped and the list is capped at
     * nine; only Uris that survive the cap and were not already present get uploaded. For example,
     * with 8 existing and 3 new picks, only the first new pick is kept and uploaded.
     */
    fun selectImages(uris: List<Uri>) {
        val currentUris = _uiState.value.imageUris
        val newUris = (currentUris + uris).distinct().take(9)
        val addedUris = newUris.filter { it !in currentUris }
        
        _uiState.update { it.copy(imageUris = newUris) }
        
        if (addedUris.isNotEmpty()) {
            uploadImages(addedUris)
        }
    }

    fun removeImage(index: Int) {
        val currentUris = _uiState.value.imageUris.toMutableList()
        val currentUrls = _uiState.value.imageUrls.toMutableList()
        
        // Each list is trimmed on its own, so an index past the end of either list leaves that
        // list unchanged instead of throwing.
        if (index < currentUris.size) currentUris.removeAt(index)
        if (index < currentUrls.size) currentUrls.removeAt(index)
        
        _uiState.update { 
            it.copy(
                imageUris = currentUris,
                imageUrls = currentUrls
            )
        }
    }

    fun selectVideo(uri: Uri) {
        _uiState.update { it.copy(videoUri = uri) }
        // The duration read and the upload run as separate coroutines with no ordering between
        // them.
        getVideoDuration(uri)
        uploadVideo(uri)
    }

    fun selectCover(uri: Uri) {
        _uiState.update { it.copy(coverUri = uri) }
        uploadCover(uri)
    }

    fun updatePublishType(type: String) {
        _uiState.update { it.copy(publishType = type) }
        if (type == "SPACE_POST") {
            ensureMySpaceId()
        }
    }

    fun updateSpaceId(id: String?) {
        _uiState.update { it.copy(spaceId = id) }
    }

    /**
     * Only fetches when no space id is set yet, and uses the id of the first created space; a
     * blank id leaves the state unchanged and failures are only logged.
     */
    private fun ensureMySpaceId() {
        val spaces = _uiState.value.spaceId
        if (!spaces.isNullOrBlank()) return
        viewModelScope.launch {
            runCatching {
                val resp = spaceApi.getMyCreatedSpaces()
                if (resp.ok) {
                    val defaultSpaceId = resp.spaces?.firstOrNull()?.id
                    if (!defaultSpaceId.isNullOrBlank()) {
                        _uiState.update { it.copy(spaceId = defaultSpaceId) }
                    }
                }
            }.onFailure {
                android.util.Log.e("PublishViewModel", "listSpaces failed", it)
            }
        }
    }

    fun updateCoverTime(time: Float) {
        _uiState.update { it.copy(coverTime = time) }
        // Debounce: only the latest chosen time regenerates the cover
        coverGenerationJob?.cancel()
        coverGenerationJob = viewModelScope.launch {
            delay(800)
            // Waits for any running generation to finish, because generateCoverFromVideo returns
            // early while isGeneratingCover is true. For example, three calls within 800 ms
            // produce just one generation, at the last chosen time.
            _uiState.first { !it.isGeneratingCover }
            generateCoverFromVideo()
        }
    }

    private fun getVideoDuration(uri: Uri) {
        viewModelScope.launch {
            // Exceptions are caught by runCatching, so a failed read skips onSuccess and leaves
            // the stored duration as it was.
            runCatching {
                val retriever = android.media.MediaMetadataRetriever()
                try {
                    retriever.setDataSource(context, uri)
                    val durationStr = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)
                    // The duration is in milliseconds; missing or non-numeric metadata gives 0.
                    val durationMs = durationStr?.toLongOrNull() ?: 0L
                    durationMs
                } finally {
                    // Releases the retriever on both the success and the failure path.
                    retriever.release()
                }
            }.onSuccess { durationMs ->
                _uiState.update { it.copy(videoDuration = durationMs.toFloat()) }
            }
        }
    }

    fun generateCoverFromVideo() {
        // The snapshot taken here supplies the videoUri and coverTime used later, so later edits
        // do not affect this run.
        val state = _uiState.value
        if (state.videoUri == null || state.isGeneratingCover) return

        viewModelScope.launch {
            _uiState.update { it.copy(isGeneratingCover = true) }
            runCatching {
                imageUploadUtil.generateAndUploadCoverFromVideo(
                    videoUri = state.videoUri,
                    context = context,
                    atTimeMs = state.coverTime.toLong()
                )
            }.onSuccess { coverUrl ->
                _uiState.update { 
                    it.copy(coverUrl = coverUrl, isGeneratingCover = false)
                }
            }.onFailure { error ->
                _uiState.update { 
                    it.copy(
                        isGeneratingCover = false,
                        error = error.message ?: "封面生成失败"
                    )
                }
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    private fun uploadImages(uris: List<Uri>) {
        viewModelScope.launch { UploadImagesAction(this@PublishViewModel, uris)() }
    }

    private fun uploadCover(uri: Uri) {
        viewModelScope.launch { UploadMediaAction(0, this@PublishViewModel, uri)() }
    }

    private fun uploadVideo(uri: Uri) {
        viewModelScope.launch { UploadMediaAction(1, this@PublishViewModel, uri)() }
    }

    fun publish() {
        val state = _uiState.value
        // Any mediaType other than VIDEO is checked as an image post.
        val isVideo = state.mediaType == "VIDEO"
        
        if (isVideo) {
            if (state.videoUrl.isBlank()) {
                _uiState.update { it.copy(error = "请选择视频") }
                return
            }
            // A chosen but not yet uploaded cover Uri also passes this check.
            if (state.coverUrl.isBlank() && state.coverUri == null) {
                _uiState.update { it.copy(error = "请选择封面图") }
                return
            }
        } else {
            if (state.imageUrls.isEmpty()) {
                _uiState.update { it.copy(error = "请选择图片") }
                return
            }
        }

        if (state.publishType == "SPACE_POST" && state.spaceId.isNullOrBlank()) {
            _uiState.update { it.copy(error = "请选择要发布到的鲸域") }
            return
        }

        // The validated snapshot is passed, not the live state.
        viewModelScope.launch { PublishAction(this@PublishViewModel, state)() }
    }

    /** 截取视频 coverTime 处的画面，保存为缓存目录中的 JPEG 封面文件；失败时为 null */
    fun generateCoverFile(state: PublishUiState): java.io.File? {
        val videoUri = state.videoUri ?: return null
        val retriever = android.media.MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, videoUri)
            // getFrameAtTime takes microseconds, so a coverTime of 2500 ms becomes 2,500,000.
            // OPTION_CLOSEST asks for the frame nearest that time rather than only a key frame.
            val frame = retriever.getFrameAtTime(state.coverTime.toLong() * 1000, android.media.MediaMetadataRetriever.OPTION_CLOSEST)
                ?: return null
            // The current-time suffix gives each cover a new file name in the cache directory.
            java.io.File(context.cacheDir, "cover_${System.currentTimeMillis()}.jpg").also { file ->
                java.io.FileOutputStream(file).use { frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
            }
        } catch (e: Exception) {
            // Any failure while reading the frame or writing the file yields null.
            null
        } finally {
            // Runs on every path, including the early null return when no frame is found.
            retriever.release()
        }
    }
}
