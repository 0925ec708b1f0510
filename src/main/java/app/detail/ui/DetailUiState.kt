/*
 * Immutable snapshot of the detail page's loading, content, like and error state.
 */
package app.detail.ui

import com.quavaro.fjx.data.model.Content

data class DetailUiState(
    val isLoading: Boolean,
    val content: Content?,
    val isLiked: Boolean,
    val likeCount: Int,
    val error: String?,
)
