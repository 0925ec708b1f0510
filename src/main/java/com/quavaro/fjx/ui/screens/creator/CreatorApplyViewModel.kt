/*
 * Drives the creator application form held in a CreatorApplyUiState StateFlow. On creation it
 * launches CreatorStatusLoader and an ApplyEffectCoroutine action on viewModelScope. Field setters
 * copy values into the state and clear any error, the region picker toggles a visibility flag, and
 * the screenshot upload runs as a launched action. submit checks one snapshot of the state and
 * stops at the first problem. submitForm then sends the trimmed fields to creatorRepository, and
 * only on success saves the chosen region to the user profile before setting submitSuccess.
 */
package com.quavaro.fjx.ui.screens.creator

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.creator.CreatorApplyUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ui.components.Region
import app.data.repository.AuthRepository
import app.data.repository.CreatorRepository
import app.data.repository.UploadRepository
import app.data.repository.UserRepository
import app.upload.OssUploader
import app.ui.creator.CreatorStatusLoader
import app.orders.ViewModelActionLambda
import app.ui.screens.ApplyEffectCoroutine
import kotlinx.coroutines.CoroutineScope
import com.quavaro.fjx.data.model.Result

@HiltViewModel
class CreatorApplyViewModel @Inject constructor(
    internal val creatorRepository: CreatorRepository,
    private val uploadRepository: UploadRepository,
    internal val imageUploadUtil: OssUploader,
    internal val authRepository: AuthRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    internal val _uiState = MutableStateFlow(CreatorApplyUiState())
    val uiState: StateFlow<CreatorApplyUiState> = _uiState.asStateFlow()

    /**
     * Both are launched without waiting, so neither is ordered after the other finishes.
     */
    init {
        loadStatus()
        initFormWithUserInfo()
    }

    private fun initFormWithUserInfo() {
        viewModelScope.launch(block = ApplyEffectCoroutine(this, null, 2) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Saves the region only when province, city and district are all set; if any one is missing,
     * it returns without calling updateProfile. Exceptions from updateProfile are swallowed, so a
     * failed profile save never turns an accepted application into an error.
     */
    suspend fun trySubmitRegion(state: CreatorApplyUiState) {
        val province = state.selectedProvince ?: return
        val city = state.selectedCity ?: return
        val district = state.selectedDistrict ?: return

        try {
            userRepository.updateProfile(
                provinceCode = province.code,
                provinceName = province.name,
                cityCode = city.code,
                cityName = city.name,
                districtCode = district.code,
                districtName = district.name
            )
        } catch (e: Exception) {
            // silently ignore
        }
    }

    /**
     * Picking a region also closes the picker and clears a pending error, such as the
     * missing-region message set by submit.
     */
    fun updateRegion(province: Region, city: Region, district: Region) {
        _uiState.value = _uiState.value.copy(
            selectedProvince = province,
            selectedCity = city,
            selectedDistrict = district,
            showRegionPicker = false,
            error = null
        )
    }

    fun showRegionPicker() {
        _uiState.value = _uiState.value.copy(showRegionPicker = true)
    }

    fun dismissRegionPicker() {
        _uiState.value = _uiState.value.copy(showRegionPicker = false)
    }

    fun loadStatus() { viewModelScope.launch { checkCreatorStatus() } }

    /**
     * Each setter clears error, so a validation message goes away as soon as the user edits any
     * field.
     */
    fun updateNickname(value: String) { _uiState.value = _uiState.value.copy(nickname = value, error = null) }
    fun updateMainPlatform(value: String) { _uiState.value = _uiState.value.copy(mainPlatform = value, error = null) }
    fun updatePlatformName(value: String) { _uiState.value = _uiState.value.copy(platformName = value, error = null) }
    fun updateContactWay(value: String) { _uiState.value = _uiState.value.copy(contactWay = value, error = null) }
    fun updateWechat(value: String) { _uiState.value = _uiState.value.copy(wechat = value, error = null) }

    fun uploadAccountScreenshot(uri: Uri) {
        viewModelScope.launch(block = ViewModelActionLambda(19, this, uri))
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. With both nickname and
     * wechat blank, only the nickname message appears. platformName is required only when
     * mainPlatform is exactly "OTHER". accountScreenshotUrl must already be non-blank before
     * submission is allowed.
     */
    fun submit() {
        val state = _uiState.value
        if (state.nickname.isBlank()) { _uiState.value = state.copy(error = "请输入鲸域名称"); return }
        if (state.mainPlatform.isBlank()) { _uiState.value = state.copy(error = "请选择主营平台"); return }
        if (state.mainPlatform == "OTHER" && state.platformName.isBlank()) { _uiState.value = state.copy(error = "请输入平台名称"); return }
        if (state.contactWay.isBlank()) { _uiState.value = state.copy(error = "请输入联系方式"); return }
        if (state.wechat.isBlank()) { _uiState.value = state.copy(error = "请输入微信号"); return }
        if (state.accountScreenshotUrl.isBlank()) { _uiState.value = state.copy(error = "请上传平台账号截图"); return }
        if (state.selectedProvince == null || state.selectedCity == null || state.selectedDistrict == null) { _uiState.value = state.copy(error = "请选择所在地区"); return }

        // The snapshot that passed validation is what gets submitted, not whatever the state holds
        // later.
        viewModelScope.launch { submitForm(state) }
    }

    fun clearError() { _uiState.value = _uiState.value.copy(error = null) }


    private suspend fun checkCreatorStatus() = CreatorStatusLoader(this).invoke()

    private suspend fun submitForm(state: CreatorApplyUiState) {
        // isLoading is set before the request and is reset only in the Success and Error branches
        // below.
        _uiState.value = _uiState.value.copy(isLoading = true, error = null)
        // Text fields are trimmed, while accountScreenshotUrl is passed as stored. platformName is
        // sent even when mainPlatform is not "OTHER".
        val result = creatorRepository.applyVerification(
            nickname = state.nickname.trim(),
            mainPlatform = state.mainPlatform,
            platformName = state.platformName.trim(),
            contactWay = state.contactWay.trim(),
            wechat = state.wechat.trim(),
            accountScreenshotUrl = state.accountScreenshotUrl,
        )
        // On success, the region save is awaited before submitSuccess is set, so observers see
        // success only after that attempt ends. An error shows the repository's message, and
        // Loading leaves the state unchanged.
        when (result) {
            is Result.Success -> {
                trySubmitRegion(state)
                _uiState.value = _uiState.value.copy(isLoading = false, submitSuccess = true)
            }
            is Result.Error -> _uiState.value = _uiState.value.copy(isLoading = false, error = result.message)
            is Result.Loading -> Unit
        }
    }

    /**
     * Upper bounds for the lengths of the nickname, platform name, contact and WeChat inputs.
     */
    companion object {
        const val MAX_NICKNAME_LENGTH = 15
        const val MAX_PLATFORM_NAME_LENGTH = 20
        const val MAX_CONTACT_LENGTH = 11
        const val MAX_WECHAT_LENGTH = 20
    }
}
