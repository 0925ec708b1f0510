/*
 * Leaves the view model's current space: load raises isLeaving, calls the repository, then clears
 * the flag before invoking onSuccess or onError.
 */
package app.space.ui

import android.util.Log
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 鲸域内容加载器 - 处理退出鲸域操作
 */
class SpaceContentLoader(
    private val viewModel: SpaceContentViewModel,
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit
) {

    /**
     * 退出鲸域
     */
    suspend fun load() {
        // Casting outside the try means a state flow that is not mutable throws to the caller
        // instead of reaching onError.
        val currentState = viewModel._uiState as MutableStateFlow<app.space.ui.SpaceContentState>

        // 设置退出状态
        currentState.value = currentState.value.copy(isLeaving = true)

        try {
            val spaceId = viewModel.currentSpaceId
            val result = viewModel.spaceRepository.leaveSpace(spaceId)

            when (result) {
                is Result.Success -> {
                    currentState.value = currentState.value.copy(isLeaving = false)
                    onSuccess()
                }
                is Result.Error -> {
                    currentState.value = currentState.value.copy(isLeaving = false)
                    onError(result.message)
                }
                is Result.Loading -> {
                    // A Loading result only logs a warning, and neither callback runs.
                    Log.w("SpaceContentVM", "退出鲸域返回Loading状态")
                }
            }
        } catch (e: Exception) {
            // Any thrown exception also clears the flag; a null message becomes 退出失败.
            currentState.value = currentState.value.copy(isLeaving = false)
            onError(e.message ?: "退出失败")
        }
    }
}
