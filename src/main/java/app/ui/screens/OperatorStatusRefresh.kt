package app.ui.screens

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.operator.OperatorApplyViewModel

/**
 * Sets loading, then fetches the operator status. Success stores the status ("NONE" when null) and
 * rejectReason, and an error stores its message. Earlier errors are not cleared here, and a
 * Loading result leaves isLoading true.
 */
suspend fun OperatorApplyViewModel.refreshStatus() {
    _uiState.value = _uiState.value.copy(isLoading = true)
    when (val r = referralRepository.getOperatorStatus()) {
        is Result.Success -> _uiState.value =
            _uiState.value.copy(isLoading = false, operatorStatus = r.data.status ?: "NONE", rejectReason = r.data.rejectReason)
        is Result.Error -> _uiState.value = _uiState.value.copy(isLoading = false, error = r.message)
        is Result.Loading -> {}
    }
}
