package home.coroutines

import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.User

// ---------------- 数据模型 ----------------
data class HomeUiState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val contents: List<Content>,
    val error: String?,
    val page: Int,
    val hasMore: Boolean,
    val isCreator: Boolean,
    val user: User?,
    val searchQuery: String,
    val searchUsers: List<User>,
    val searchTotal: Int,
    val isSearchingUsers: Boolean,
)
