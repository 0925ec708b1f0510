package app.ui.screens

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.operator.OperatorApplyViewModel

/**
 * Marks the state as loading and clears any earlier error, then sends the form fields to
 * applyOperator, passing a blank description as null. Success sets submitSuccess, an error stores
 * its message, and a Loading result leaves isLoading set.
 */
suspend fun OperatorApplyViewModel.submit(state: OperatorApplyUiState) {
    _uiState.value = state.copy(isLoading = true, error = null)
    when (val r = referralRepository.applyOperator(
        state.nickname, state.contactWay, state.wechat, state.promotionChannel, state.promotionDesc.ifBlank { null }
    )) {
        is Result.Success -> _uiState.value = _uiState.value.copy(isLoading = false, submitSuccess = true)
        is Result.Error -> _uiState.value = _uiState.value.copy(isLoading = false, error = r.message)
        is Result.Loading -> {}
    }
}
