/*
 * Fetches the creator status into the view model's UI state. It sets isLoading before the
 * repository call and clears it once an error or a success arrives.
 */
package app.ui.creator

import com.quavaro.fjx.data.model.CreatorStatus
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.creator.CreatorApplyViewModel

class CreatorStatusLoader(
    private val model: CreatorApplyViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        // 更新加载状态
        model._uiState.value = model._uiState.value.copy(isLoading = true)

        // A Loading result changes nothing, so isLoading stays true.
        when (val result = model.creatorRepository.fetchStatus()) {
            is Result.Success -> {
                // Each copy reads the current value, keeping other fields. Success also clears any
                // earlier error.
                model._uiState.value = model._uiState.value.copy(
                    isLoading = false,
                    creatorStatus = result.data as CreatorStatus,
                    error = null
                )
            }
            is Result.Error -> {
                // The previous creatorStatus is kept alongside the new error.
                model._uiState.value = model._uiState.value.copy(
                    isLoading = false,
                    error = result.message
                )
            }
            is Result.Loading -> {
                // ignored
            }
        }
    }
}
