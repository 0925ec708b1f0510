/*
 * Keeps the account screen's state in one StateFlow and updates it from coroutines in
 * viewModelScope. Profile and referrer loading are handed to MineLoadCoroutine and
 * MineReferrerLoader, which are given this view model. loadMySpace keeps its Job so onMySpace can
 * wait for the answer. Binding an invite code clears the error first and reloads the referrer on
 * success, and logout replaces the whole state.
 */
package com.quavaro.fjx.ui.screens.mine

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.AuthRepository
import app.data.repository.ReferralRepository
import app.data.repository.UserRepository
import app.ui.mine.MineLoadCoroutine
import app.ui.mine.MineReferrerLoader
import app.ui.mine.MineUiState
import app.upload.ConflictLoginHandler
import app.upload.RefreshFlags
import app.upload.UserBannedHandler
import com.quavaro.fjx.data.api.NotificationApi
import com.quavaro.fjx.data.api.SpaceApi
import com.quavaro.fjx.data.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MineViewModel @Inject constructor(
    internal val authRepository: AuthRepository,
    internal val userRepository: UserRepository,
    internal val referralRepository: ReferralRepository,
    internal val spaceApi: SpaceApi,
    internal val notificationApi: NotificationApi,
    internal val refreshManager: RefreshFlags,
    internal val conflictLoginHandler: ConflictLoginHandler,
    internal val userBannedHandler: UserBannedHandler,
) : ViewModel() {

    /**
     * Starts logged in only if authRepository already holds a user when the view model is built.
     */
    internal val _uiState = MutableStateFlow(MineUiState(isLoggedIn = authRepository.userStateFlow.value != null))
    val uiState: StateFlow<MineUiState> = _uiState.asStateFlow()

    var lastLoadTime: Long = 0L

    fun loadProfile() {
        viewModelScope.launch {
            // A constructor call cannot suspend, so it finishes before the state is read below,
            // and the checks see what it left in _uiState.
            MineLoadCoroutine(this@MineViewModel)
            val state = _uiState.value
            // An ACCOUNT_INVALID error drops user and stats and shows the logged-out view;
            // otherwise a loaded user marks the screen logged in, and with neither the state is
            // kept.
            if (state.errorMessage == "ACCOUNT_INVALID") {
                _uiState.value = state.copy(isLoggedIn = false, user = null, userStats = null)
            } else if (state.user != null) {
                _uiState.value = state.copy(isLoggedIn = true)
            }
        }
    }

    fun loadReferrer() {
        viewModelScope.launch { MineReferrerLoader(this@MineViewModel).loadReferrer() }
    }

    private var mySpaceLoad: Job? = null

    fun loadMySpace() {
        // The Job is stored for onMySpace; a later call replaces it, so only the latest load is
        // awaited.
        mySpaceLoad = viewModelScope.launch {
            try {
                val response = spaceApi.getMyCreatedSpaces()
                if (response.ok) {
                    // An ok reply with an empty or null list sets mySpaceId to null; a refused
                    // reply changes nothing.
                    _uiState.value = _uiState.value.copy(mySpaceId = response.spaces?.firstOrNull()?.id)
                }
            } catch (e: Exception) {
                Log.w("MineVM", "loadMySpace error: ${e.message}")
            }
        }
    }

    /** Calls [action] with the space id once the running loadMySpace has answered. */
    fun onMySpace(action: (String?) -> Unit) {
        // With no load ever started, action runs at once with the current mySpaceId.
        viewModelScope.launch { mySpaceLoad?.join(); action(_uiState.value.mySpaceId) }
    }

    fun bindReferrer(code: String) {
        _uiState.value = _uiState.value.copy(errorMessage = null)
        viewModelScope.launch {
            // The code is trimmed and upper-cased, so " ab12 " is sent as "AB12"; an error puts
            // its message in errorMessage.
            when (val result = referralRepository.bindInviteCode(code.trim().uppercase())) {
                is Result.Success -> loadReferrer()
                is Result.Error -> _uiState.value = _uiState.value.copy(errorMessage = result.message)
                is Result.Loading -> Unit
            }
        }
    }

    fun resetToMineRoot() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }

    fun logout() {
        viewModelScope.launch {
            authRepository.logout()
            // A fresh MineUiState resets every field to its default, with only logoutSuccess set.
            _uiState.value = MineUiState(logoutSuccess = true)
        }
    }

    fun resetLogoutFlag() {
        _uiState.value = _uiState.value.copy(logoutSuccess = false)
    }

    fun clearLogoutFlag() = resetLogoutFlag()

    fun clearError() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }
}
