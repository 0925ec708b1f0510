/*
 * Holds the referral screen's state in one StateFlow and starts loading as soon as the view model
 * is created. A load first marks the state busy and clears any old error, then passes this view
 * model to loadReferralData. The remaining methods each copy the current state with one field
 * changed.
 */
package com.quavaro.fjx.ui.screens.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.referral.ui.ReferralCenterUiState
import app.referral.ui.loadReferralData
import app.data.repository.ReferralRepository

@HiltViewModel
class ReferralCenterViewModel @Inject constructor(
    internal val referralRepository: ReferralRepository
) : ViewModel() {
    internal val _uiState = MutableStateFlow(ReferralCenterUiState())
    val uiState: StateFlow<ReferralCenterUiState> = _uiState.asStateFlow()

    init {
        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            loadReferralData(this@ReferralCenterViewModel)
        }
    }

    fun selectTab(index: Int) {
        _uiState.value = _uiState.value.copy(selectedTab = index)
    }

    fun onCodeCopied() {
        _uiState.value = _uiState.value.copy(codeCopied = true)
        // Reset the copied hint after a short while
        viewModelScope.launch {
            // Keeps codeCopied true for two seconds. A second copy within that window starts its
            // own timer, so the first timer can clear the flag sooner than two seconds after the
            // latest copy.
            delay(2000)
            _uiState.value = _uiState.value.copy(codeCopied = false)
        }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }
}
