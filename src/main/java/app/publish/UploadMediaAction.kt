/*
 * Uploads one picked URI as a cover or a video through copyAndUpload, tagged "cover" or "video".
 * Both branches set isUploading and a progress string first, then clear both whatever the result,
 * and write either the URL field or the error message.
 */
package app.publish

import android.net.Uri
import com.quavaro.fjx.ui.screens.publish.PublishViewModel

/**
 * Uploads a picked cover image ([mode] 0) or video (any other [mode]) and stores
 * the resulting URL or error message in the view model's state.
 */
class UploadMediaAction(
    private val mode: Int,
    private val viewModel: PublishViewModel,
    private val uri: Uri,
) {
    suspend operator fun invoke() {
        // Any mode other than 0, negative values included, takes the video path.
        when (mode) {
            0 -> {
                // 封面上传
                viewModel._uiState.value =
                    viewModel._uiState.value.copy(isUploading = true, uploadProgress = "上传封面中...")

                // The result replaces coverUrl directly and coverLocalFile is left unchanged, so
                // PublishAction can still upload a pending local file and override this URL.
                when (val result = with(viewModel.imageUploadUtil) { viewModel.imageUploadUtil.copyAndUpload(uri, "cover") }) {
                    is app.upload.Success -> {
                        viewModel._uiState.value = viewModel._uiState.value.copy(
                            isUploading = false,
                            uploadProgress = "",
                            coverUrl = result.url
                        )
                    }
                    is app.upload.Error -> {
                        viewModel._uiState.value = viewModel._uiState.value.copy(
                            isUploading = false,
                            uploadProgress = "",
                            error = result.message
                        )
                    }
                }
            }
            else -> {
                // 视频上传
                viewModel._uiState.value =
                    viewModel._uiState.value.copy(isUploading = true, uploadProgress = "上传视频中...")

                when (val result = with(viewModel.imageUploadUtil) { viewModel.imageUploadUtil.copyAndUpload(uri, "video") }) {
                    is app.upload.Success -> {
                        // generateCoverFromVideo runs only after videoUrl has been written, and it
                        // is not called when the upload fails.
                        viewModel._uiState.value = viewModel._uiState.value.copy(
                            isUploading = false,
                            uploadProgress = "",
                            videoUrl = result.url
                        )
                        // 生成封面
                        viewModel.generateCoverFromVideo()
                    }
                    is app.upload.Error -> {
                        // On failure, videoUrl keeps its earlier value.
                        viewModel._uiState.value = viewModel._uiState.value.copy(
                            isUploading = false,
                            uploadProgress = "",
                            error = result.message
                        )
                    }
                }
            }
        }
    }
}
