/*
 * Holds the wallet screen's state in one StateFlow, which the UI observes read-only through
 * uiState. Creating the ViewModel starts a wallet load. Each load method launches a coroutine in
 * viewModelScope, calls the repository and folds the Result into the state with update. Each
 * update copies only the fields it owns, so loads that finish in any order leave the other loads'
 * fields intact.
 */
package com.quavaro.fjx.ui.screens.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.repository.WalletRepository
import app.wallet.WalletUiState

@HiltViewModel
class WalletViewModel @Inject constructor(
    internal val walletRepository: WalletRepository
) : ViewModel() {

    internal val _uiState = MutableStateFlow(WalletUiState(false, null, emptyList(), emptyList(), false, null))
    val uiState: StateFlow<WalletUiState> = _uiState.asStateFlow()

    init {
        loadWallet()
    }

    /**
     * Both loads run asynchronously, so withdrawsLoaded is read before the new wallet load
     * finishes. Withdraws are reloaded only if an earlier loadWithdraws succeeded.
     */
    fun refresh() {
        loadWallet()
        val state = _uiState.value
        if (state.withdrawsLoaded) {
            loadWithdraws()
        }
    }

    /**
     * getWallet yields a pair: first becomes the wallet and second replaces the transaction list.
     * On failure the old data stays and only isLoading and error change, with a fixed fallback
     * message when the exception has none.
     */
    fun loadWallet() {
        viewModelScope.launch {
            val result = walletRepository.getWallet()
            result.onSuccess { data ->
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        wallet = data.first, transactions = data.second,
                        error = null
                    )
                }
            }.onFailure { error ->
                _uiState.update { it.copy(isLoading = false, error = error.message ?: "加载失败") }
            }
        }
    }

    /**
     * Appends the returned page of up to 20 items to the existing list without removing
     * duplicates. On failure, error becomes null when the exception carries no message.
     */
    fun loadMoreTransactions(page: Int = 1) {
        viewModelScope.launch {
            walletRepository.getTransactions(page, 20).onSuccess { items ->
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        transactions = it.transactions + items
                    )
                }
            }.onFailure { error ->
                _uiState.update { it.copy(isLoading = false, error = error.message) }
            }
        }
    }

    /**
     * A failure is ignored, so withdrawsLoaded keeps its previous value.
     */
    fun loadWithdraws() {
        viewModelScope.launch {
            val result = walletRepository.getWithdrawList(1, 50)
            result.onSuccess { withdraws ->
                _uiState.update { it.copy(withdraws = withdraws, withdrawsLoaded = true) }
            }
        }
    }
}
