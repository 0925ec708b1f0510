/*
 * Uploads the picked URIs in order through copyAndUpload and posts an "n/total" progress string
 * before each one. On the first failure the loop stops, every URI of this batch is removed from
 * imageUris, and the error names the failing position. Otherwise the new URLs are appended after
 * the existing ones and the whole list is passed to confirmUpload.
 */
package app.publish

import android.net.Uri
import com.quavaro.fjx.ui.screens.publish.PublishViewModel

/**
 * Uploads the picked images one by one, stopping at the first failure, and
 * merges the new URLs into the state's image URL list on success.
 */
class UploadImagesAction(
    private val viewModel: PublishViewModel,
    private val uris: List<Uri>,
) {
    suspend operator fun invoke() {
        viewModel._uiState.value =
            viewModel._uiState.value.copy(isUploading = true, uploadProgress = "上传图片中...")

        val uploadedUrls = mutableListOf<String>()
        // This is captured before the loop, so URLs that reach the state during the uploads are
        // left out of the merged list.
        val existingUrls = viewModel._uiState.value.imageUrls.toMutableList()
        var hasError = false
        var errorMessage = ""

        for ((index, uri) in uris.withIndex()) {
            viewModel._uiState.value =
                viewModel._uiState.value.copy(uploadProgress = "上传图片 ${index + 1}/${uris.size}...")

            when (val result = with(viewModel.imageUploadUtil) { viewModel.imageUploadUtil.copyAndUpload(uri, "image") }) {
                is app.upload.Success -> {
                    uploadedUrls.add(result.url)
                }
                is app.upload.Error -> {
                    hasError = true
                    errorMessage = result.message
                    break
                }
            }
        }

        // Example: with 3 URIs where the second fails, uploadedUrls holds 1 URL, so the message
        // reports image 2 and that first URL is never added to imageUrls.
        if (hasError) {
            // 移除失败的上传URI
            val currentUris = viewModel._uiState.value.imageUris.toMutableList()
            currentUris.removeAll(uris)

            viewModel._uiState.value = viewModel._uiState.value.copy(
                isUploading = false,
                uploadProgress = "",
                imageUris = currentUris,
                error = "图片 ${uploadedUrls.size + 1} 上传失败: $errorMessage"
            )
        } else {
            // 合并已有URL和新上传的URL
            val finalUrls = existingUrls + uploadedUrls

            viewModel._uiState.value = viewModel._uiState.value.copy(
                isUploading = false,
                uploadProgress = "",
                imageUrls = finalUrls
            )

            // 确认上传
            viewModel.imageUploadUtil.confirmUpload(finalUrls)
        }
    }
}
