/*
 * Immutable state for the settings screen: a loading flag, optional error text, dialog visibility,
 * and success flags for logout and account deletion.
 */
package app.settings.ui

data class SettingsUiState(
    val isLoading: Boolean,
    val error: String?,
    val deleteAccountSuccess: Boolean,
    val showPasswordDialog: Boolean,
    val logoutSuccess: Boolean
)
