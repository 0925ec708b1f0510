/*
 * Immutable state for one space's detail view; isLoading defaults to true, so a fresh state with
 * no space counts as loading.
 */
package app.space.ui

import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.Space

data class MySpaceDetailUiState(
    val spaceId: String = "",
    val space: Space? = null,
    val contentList: List<Content> = emptyList(),
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val error: String? = null,
    val deleteSuccess: Boolean = false
)
