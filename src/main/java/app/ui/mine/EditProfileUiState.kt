/*
 * Immutable edit-profile screen state, holding profile fields, the gender lock, and loading, error
 * and save flags.
 */
package app.ui.mine

data class EditProfileUiState(
    val nickname: String,
    val avatar: String,
    val gender: String,
    val age: Int,
    val originalGender: String,
    val isGenderLocked: Boolean,
    val isLoading: Boolean,
    val error: String?,
    val saveSuccess: Boolean
)
