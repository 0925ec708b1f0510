/*
 * Backs the create-space form, keeping edits in a CreateSpaceUiState held in a StateFlow. Edits
 * that break a rule are dropped without any message. A chosen cover starts uploading as soon as it
 * is picked. createSpace turns the yuan price string into whole fen and then launches the
 * submission with the state as it stood when it was called. Problems found at submit time go into
 * the error field, which clearError resets.
 */
package com.quavaro.fjx.ui.screens.creator

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.api.SpaceApi
import app.ui.creator.CreateSpaceUiState
import app.ui.creator.CreateSpaceAction
import app.orders.ViewModelActionLambda
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.upload.OssUploader
import app.upload.RefreshFlags
import app.upload.UploadHelper

@HiltViewModel
class CreateSpaceViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val spaceApi: SpaceApi,
    internal val refreshManager: RefreshFlags,
    internal val ossUploader: UploadHelper,
    internal val imageUploadUtil: OssUploader
) : ViewModel() {

    internal val _uiState = MutableStateFlow(CreateSpaceUiState())
    val uiState: StateFlow<CreateSpaceUiState> = _uiState.asStateFlow()

    /**
     * Input over 100 characters is ignored rather than cut, so pasting 101 characters leaves the
     * previous title in place.
     */
    fun updateTitle(title: String) {
        if (title.length <= 100) {
            _uiState.value = _uiState.value.copy(title = title)
        }
    }

    fun updateDescription(description: String) {
        if (description.length <= 500) {
            _uiState.value = _uiState.value.copy(description = description)
        }
    }

    /**
     * Input that does not match leaves the previous value, so typing "1.234" is ignored. Partial
     * values such as "12." or "." are accepted here, and the parse in createSpace then rejects
     * ".".
     */
    fun updatePrice(price: String) {
        // 允许数字和小数点，最多两位小数
        if (price.isEmpty() || price.matches(Regex("^\\d*\\.?\\d{0,2}$"))) {
            _uiState.value = _uiState.value.copy(priceYuan = price)
        }
    }

    fun selectCover(uri: Uri) {
        _uiState.value = _uiState.value.copy(coverUri = uri)
        // 选择封面后立即上传
        uploadCover(uri)
    }

    private fun uploadCover(uri: Uri) {
        viewModelScope.launch { uploadCoverForm(uri) }
    }

    /**
     * Returns at once unless canSubmit holds. The price is rounded rather than cut: "19.99" parses
     * to a double just below 19.99, and times 100 that is about 1998.9999999999998, which
     * roundToInt makes 1999. A price that does not parse throws, and the catch sets an error
     * without launching anything.
     */
    fun createSpace() {
        val state = _uiState.value
        if (!state.canSubmit) return

        // 将元转换为分
        val priceFen = try {
            (state.priceYuan.toDouble() * 100).roundToInt()
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(error = "请输入有效价格")
            return
        }

        if (priceFen < 0) {
            _uiState.value = _uiState.value.copy(error = "价格不能为负数")
            return
        }

        // The state read at the start is passed on, so edits made after the tap do not reach this
        // submission.
        viewModelScope.launch { submitCreation(state, priceFen) }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    private suspend fun uploadCoverForm(uri: Uri) = ViewModelActionLambda(18, this, uri)(viewModelScope)

    private suspend fun submitCreation(state: CreateSpaceUiState, priceFen: Int) = CreateSpaceAction(this, state, priceFen).invoke()
}
