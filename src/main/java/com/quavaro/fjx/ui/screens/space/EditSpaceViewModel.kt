/*
 * Edits an existing space whose id must be present in the saved state. Loading is handed to
 * LoadSpaceLambda together with this view model. Each update method filters its input, writes it
 * into the state and calls checkChanges, which compares the editable fields with their original
 * copies and works out canSave. Image uploads go through the uploader and feed the same path. save
 * repeats the field checks, converts the price to cents and sends everything to the repository.
 */
package com.quavaro.fjx.ui.screens.space

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.data.repository.SpaceRepository
import app.space.ui.EditSpaceUiState
import app.upload.OssUploader

@HiltViewModel
class EditSpaceViewModel @Inject constructor(
    internal val spaceRepository: SpaceRepository,
    internal val imageUploadUtil: OssUploader,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * checkNotNull throws while the view model is being built if the spaceId key is missing.
     */
    internal val spaceId: String = checkNotNull(savedStateHandle.get<String>("spaceId"))

    internal val _uiState = MutableStateFlow(EditSpaceUiState())
    val uiState: StateFlow<EditSpaceUiState> = _uiState.asStateFlow()

    init { loadSpace() }

    private fun loadSpace() {
        viewModelScope.launch {
            // 价格以分存储，LoadSpaceLambda 换算成元并带上审核状态
            app.space.ui.LoadSpaceLambda(this@EditSpaceViewModel)()
        }
    }

    fun updateTitle(title: String) {
        // Input longer than 20 characters is dropped, so the field keeps its previous value.
        if (title.length <= 20) {
            _uiState.value = _uiState.value.copy(title = title, error = null)
            checkChanges()
        }
    }

    fun updatePrice(price: String) {
        // 只允许数字和小数点
        if (price.isEmpty() || price.matches(Regex("^\\d*\\.?\\d{0,2}$"))) {
            _uiState.value = _uiState.value.copy(price = price, error = null)
            checkChanges()
        }
    }

    fun updateDescription(description: String) {
        if (description.length <= 200) {
            _uiState.value = _uiState.value.copy(description = description, error = null)
            checkChanges()
        }
    }

    fun checkChanges() {
        val state = _uiState.value
        // Lists compare by content and order, so reordering promo images also counts as a change.
        val hasChanges = state.title != state.originalTitle ||
                state.description != state.originalDescription ||
                state.price != state.originalPrice ||
                state.coverUrl != state.originalCoverUrl ||
                state.promoImages != state.originalPromoImages

        // canSave needs a parseable price and does not check its sign itself. updatePrice's
        // pattern already keeps a minus sign out.
        val canSave = state.title.length >= 2 &&
                state.price.isNotEmpty() &&
                state.price.toDoubleOrNull() != null

        // The result is written onto the snapshot taken at the top. Every caller runs this right
        // after its own update, so no newer state is overwritten.
        _uiState.value = state.copy(
            hasChanges = hasChanges,
            canSave = canSave && hasChanges
        )
    }

    fun uploadCover(context: Context, uri: Uri) {
        viewModelScope.launch {
            imageUploadUtil.uploadImage(uri)
                .onSuccess { url ->
                    _uiState.value = _uiState.value.copy(coverUrl = url)
                    checkChanges()
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(error = e.message)
                }
        }
    }

    fun uploadPromoImages(context: Context, uris: List<Uri>) {
        viewModelScope.launch {
            val uploaded = mutableListOf<String>()
            // Uploads run one after another. A failure records its error and the loop goes on, so
            // the successful images are still appended, and a later failure replaces an earlier
            // error message.
            for (uri in uris) {
                imageUploadUtil.uploadImage(uri)
                    .onSuccess { url -> uploaded.add(url) }
                    .onFailure { e ->
                        _uiState.value = _uiState.value.copy(error = e.message)
                    }
            }
            _uiState.value = _uiState.value.copy(promoImages = _uiState.value.promoImages + uploaded)
            checkChanges()
        }
    }

    fun removePromoImage(index: Int) {
        val url = _uiState.value.promoImages.toMutableList()
        // An index outside the list is ignored.
        if (index in url.indices) {
            url.removeAt(index)
            _uiState.value = _uiState.value.copy(promoImages = url)
            checkChanges()
        }
    }

    fun save() {
        val state = _uiState.value
        if (state.title.length < 2) {
            _uiState.value = state.copy(error = "请输入鲸域名称（至少2字）")
            return
        }
        if (state.title.length > 20) {
            _uiState.value = state.copy(error = "鲸域名称不能超过20字")
            return
        }
        val priceFloat = state.price.toDoubleOrNull()
        if (priceFloat == null) {
            _uiState.value = state.copy(error = "请输入有效的价格")
            return
        }
        if (priceFloat < 0.0) {
            _uiState.value = state.copy(error = "价格不能为负数")
            return
        }
        // hasChanges comes from the most recent checkChanges call, so an unchanged form is refused
        // here.
        if (!state.hasChanges) {
            _uiState.value = state.copy(error = "未修改任何内容")
            return
        }

        // The coroutine sends the snapshot and price validated above, so edits made while the save
        // is running are not included.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isSaving = true, error = null)
            // The price is sent in cents and rounded rather than truncated. For example, 19.99 ×
            // 100 can evaluate to 1998.9999…, which roundToInt turns into 1999. A null coverUrl is
            // sent as an empty string.
            spaceRepository.updateSpace(
                spaceId,
                state.title,
                state.description,
                (priceFloat * 100).roundToInt(),
                state.coverUrl ?: "",
                state.promoImages
            )
                .onSuccess {
                    _uiState.value = _uiState.value.copy(isSaving = false, saveSuccess = true)
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(isSaving = false, error = e.message)
                }
        }
    }
}
