/*
 * Backs a content edit screen: loadContent fetches one item into editable title and text fields,
 * updateTitle and updateText change those fields as the user types, and save sends them back. Both
 * network paths run through safeCall, which turns either response type or an exception into a
 * Result, so both paths handle the same success/error shape. A successful save replaces the state
 * with the server's copy, sets saveSuccess and fires refresh triggers on refreshManager.
 */
package com.quavaro.fjx.ui.screens.creator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavaro.fjx.data.api.ContentApi
import com.quavaro.fjx.data.model.Result
import app.ui.creator.EditContentUiState
import com.quavaro.fjx.data.api.ContentDetailResponse
import com.quavaro.fjx.data.api.UpdateContentResponse
import com.quavaro.fjx.data.model.Content
import app.upload.triggerContentDetailRefresh
import app.upload.triggerCreatorLikedRefresh
import app.upload.triggerCreatorProfileRefresh
import app.upload.triggerHomeContentRefresh
import app.upload.triggerUserContentsRefresh
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.upload.RefreshFlags

@HiltViewModel
class EditContentViewModel @Inject constructor(
    internal val contentApi: ContentApi,
    private val refreshManager: RefreshFlags
) : ViewModel() {
    internal val _uiState = MutableStateFlow(EditContentUiState(null, "", "", false, false, false, null))
    val uiState: StateFlow<EditContentUiState> = _uiState.asStateFlow()

    fun loadContent(contentId: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            // Clearing error before the request means a retry does not keep showing the old
            // message while it loads.
            when (val result = safeCall { contentApi.getContentDetail(contentId) }) {
                is Result.Success -> {
                    val content = result.data
                    // The title is trimmed and a null becomes empty, so the field always starts
                    // with a non-null string.
                    val title = content.title?.trim().orEmpty()
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        content = content,
                        title = title,
                        text = content.text.orEmpty(),
                        error = null
                    )
                }
                is Result.Error -> {
                    _uiState.value = _uiState.value.copy(isLoading = false, error = result.message)
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun updateTitle(title: String) {
        _uiState.value = _uiState.value.copy(title = title)
    }

    fun updateText(text: String) {
        _uiState.value = _uiState.value.copy(text = text)
    }

    fun save() {
        val state = _uiState.value
        val content = state.content ?: return
        // Nothing is sent when no content has loaded, when the title fails hasValidTitle, or when
        // a save is already marked in progress.
        if (!state.hasValidTitle || state.isSaving) return

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isSaving = true, error = null)
            // Title and text come from the state captured before launch, so edits made after
            // tapping save are not included. Only the title is trimmed; the body is sent as typed.
            val trimmedTitle = state.title.trim()
            val result = safeCall {
                contentApi.updateContent(
                    id = content.id,
                    updateData = mapOf(
                        "title" to trimmedTitle,
                        "text" to state.text
                    )
                )
            }
            when (result) {
                is Result.Success -> {
                    val updated = result.data
                    _uiState.value = _uiState.value.copy(
                        isSaving = false,
                        content = updated,
                        title = updated.title?.trim().orEmpty(),
                        text = updated.text.orEmpty(),
                        saveSuccess = true
                    )
                    // The home trigger always fires. The three author-keyed triggers fire only for
                    // a non-empty author id, and the detail trigger only for a non-empty content
                    // id, so no trigger is called with an empty key.
                    refreshManager.triggerHomeContentRefresh()
                    if (updated.author.id.isNotEmpty()) {
                        refreshManager.triggerCreatorProfileRefresh(updated.author.id)
                        refreshManager.triggerCreatorLikedRefresh(updated.author.id)
                        refreshManager.triggerUserContentsRefresh(updated.author.id)
                    }
                    if (updated.id.isNotEmpty()) {
                        refreshManager.triggerContentDetailRefresh(updated.id)
                    }
                }
                is Result.Error -> {
                    _uiState.value = _uiState.value.copy(isSaving = false, error = result.message)
                }
                is Result.Loading -> Unit
            }
        }
    }

    /**
     * block is typed as returning Any, so the response class picks the branch. A response gives
     * Success only when ok is true and content is non-null; otherwise it gives Error with the
     * server message or a per-type fallback. Any other type and any thrown exception also become
     * Error. Example: ok=true with content=null yields Error.
     */
    private suspend fun safeCall(block: suspend () -> Any): Result<Content> = try {
        when (val response = block()) {
            is ContentDetailResponse -> response.content?.takeIf { response.ok }?.let { Result.Success(it) } ?: Result.Error(response.message ?: "加载失败")
            is UpdateContentResponse -> response.content?.takeIf { response.ok }?.let { Result.Success(it) } ?: Result.Error(response.message ?: "保存失败")
            else -> Result.Error("请求失败")
        }
    } catch (e: Exception) {
        Result.Error(e.message ?: "网络错误")
    }
}
