/*
 * Uploads an avatar image for the edit-profile screen and writes the outcome into the view model's
 * shared _uiState. run first sets isLoading and clears any old error, then passes the URI with the
 * "avatar" tag to uploadRepository.uploadFile. On Success the returned data becomes the new
 * avatar, and on Error its message is shown.
 */
package app.ui.mine

import android.net.Uri
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.mine.EditProfileViewModel
import kotlinx.coroutines.flow.update
import kotlin.coroutines.cancellation.CancellationException

/**
 * EditProfileViewModel 拆分类：头像上传动作
 */
class AvatarUploadAction(
    private val viewModel: EditProfileViewModel,
    private val avatarUri: Uri
) {
    suspend fun run() {
        viewModel._uiState.update { it.copy(isLoading = true, error = null) }
        try {
            when (val result = viewModel.uploadRepository.uploadFile(avatarUri, "avatar")) {
                is Result.Success -> {
                    viewModel._uiState.update {
                        it.copy(
                            isLoading = false,
                            avatar = result.data
                        )
                    }
                }
                is Result.Error -> {
                    viewModel._uiState.update {
                        it.copy(
                            isLoading = false,
                            error = result.message
                        )
                    }
                }
                is Result.Loading -> {}
            }
        } catch (e: CancellationException) {
            // Cancellation clears isLoading and is then rethrown so the coroutine still cancels;
            // otherwise the broader Exception catch below would swallow it.
            viewModel._uiState.update { it.copy(isLoading = false) }
            throw e
        } catch (e: Exception) {
            // Any other failure ends loading and shows the exception message after a fixed prefix.
            viewModel._uiState.update {
                it.copy(
                    isLoading = false,
                    error = "上传失败: ${e.message}"
                )
            }
        }
    }
}
