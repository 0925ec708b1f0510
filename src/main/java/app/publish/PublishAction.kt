/*
 * Runs one publish attempt from the PublishUiState snapshot taken at construction, writing
 * progress and the outcome into the view model's _uiState flow. A local cover file that is still
 * on disk is uploaded first through imageUploadUtil on the IO dispatcher, and its URL replaces the
 * snapshot's coverUrl. The snapshot's mediaType then picks publishVideo or publishPost on
 * publishRepository, and the returned Result or any thrown exception sets the final state.
 */
package app.publish

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.publish.PublishViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Publishes the captured state as a video or an image post, uploading a pending
 * local cover file first. Failures are written into the state's message field.
 */
class PublishAction(
    private val viewModel: PublishViewModel,
    private val uiState: PublishUiState,
) {
    suspend operator fun invoke() {
        // The constructor snapshot, not the live flow value, is the base for the first two state
        // writes, so changes made to the live state after construction are overwritten there.
        val currentState = uiState

        val title = currentState.title
        val text = currentState.text
        val coverLocalFileToUpload = currentState.coverLocalFile

        // Clears any earlier error so a stale message is not shown while this attempt runs.
        viewModel._uiState.value = currentState.copy(isLoading = true, error = null)

        try {
            var finalCoverUrl = currentState.coverUrl
            // A cover file that is set but no longer exists is skipped without notice, and the
            // snapshot's coverUrl is used as it is.
            if (coverLocalFileToUpload != null && coverLocalFileToUpload.exists()) {
                viewModel._uiState.value = currentState.copy(
                    isLoading = true,
                    uploadProgress = "上传封面中..."
                )
                val coverUploadResult = withContext(Dispatchers.IO) {
                    with(viewModel.imageUploadUtil) { uploadImage(coverLocalFileToUpload, "cover") }
                }
                finalCoverUrl = when (coverUploadResult) {
                    is app.upload.Success -> coverUploadResult.url
                    else -> {
                        viewModel._uiState.value = viewModel._uiState.value.copy(
                            isLoading = false,
                            error = "封面上传失败: ${(coverUploadResult as app.upload.Error).message}"
                        )
                        // Returning here ends the attempt before any publish call and keeps the
                        // local cover file.
                        return
                    }
                }
                // The file is deleted only after a successful upload, and the Boolean that delete
                // returns is not checked.
                coverLocalFileToUpload.delete()
            }
            // Any mediaType other than exactly "VIDEO" goes to publishPost with imageUrls, and
            // ifBlank turns empty or whitespace-only title and text into null.
            val result = if (currentState.mediaType == "VIDEO") {
                viewModel.publishRepository.publishVideo(
                    currentState.publishType,
                    currentState.spaceId,
                    currentState.videoUrl,
                    finalCoverUrl,
                    title = title.ifBlank { null },
                    text = text.ifBlank { null }
                )
            } else {
                viewModel.publishRepository.publishPost(
                    currentState.publishType,
                    currentState.spaceId,
                    currentState.imageUrls,
                    title = title.ifBlank { null },
                    text = text.ifBlank { null }
                )
            }
            // On success isLoading is cleared and publishSuccess is set.
            when (result) {
                is Result.Success -> {
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        isLoading = false, publishSuccess = true
                    )
                }
                is Result.Error -> {
                    viewModel._uiState.value = viewModel._uiState.value.copy(
                        isLoading = false,
                        error = "发布失败: ${result.message}"
                    )
                }
                is Result.Loading -> { }
            }
        } catch (e: Exception) {
            // This catches exceptions from the cover upload or from either repository call and
            // clears isLoading so the screen does not stay busy.
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isLoading = false,
                error = "发布失败: ${e.message}"
            )
        }
    }
}
