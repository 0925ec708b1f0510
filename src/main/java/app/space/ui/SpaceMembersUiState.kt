/*
 * Immutable member-list state, starting empty with zero total and no error.
 */
package app.space.ui

data class SpaceMembersUiState(
    val isLoading: Boolean = false,
    val members: List<com.quavaro.fjx.data.api.SpaceMember> = emptyList(),
    val total: Int = 0,
    val error: String? = null
)
