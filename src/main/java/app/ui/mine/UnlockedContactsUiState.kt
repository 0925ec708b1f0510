package app.ui.mine

import com.quavaro.fjx.ui.screens.mine.UnlockedContact

/** Paged list of the creators' contacts the user has bought. */
data class UnlockedContactsUiState(
    val items: List<UnlockedContact> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val page: Int = 1,
    val error: String? = null,
)
