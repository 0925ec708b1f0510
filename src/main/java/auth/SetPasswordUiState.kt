/*
 * Immutable form state whose checks are derived from the two password strings. isFormValid only
 * requires both fields to be non-empty, while isValid applies the length, letter and digit rules
 * and equality. canSubmit combines isFormValid with not loading.
 */
package auth

/**
 * 设置密码 UiState：密码 8-20 位，需包含字母和数字。
 */
data class SetPasswordUiState(
    val password: String = "",
    val confirmPassword: String = "",
    val passwordVisible: Boolean = false,
    val confirmVisible: Boolean = false,
    val passwordFocused: Boolean = false,
    val confirmFocused: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
    val isSuccess: Boolean = false,
) {
    /**
     * For example, "abc12345" has length 8, a letter and a digit, so it passes. "abcdefgh" fails
     * because it has no digit.
     */
    val isPasswordValid: Boolean
        get() = password.length in 8..20 && password.any { it.isLetter() } && password.any { it.isDigit() }

    /** Both fields filled in; the rules themselves are checked on submit. */
    val isFormValid: Boolean
        get() = password.isNotEmpty() && confirmPassword.isNotEmpty()

    /**
     * isValid needs both a rule-passing password and an exactly equal confirm string.
     */
    val isValid: Boolean
        get() = isPasswordValid && password == confirmPassword

    val canSubmit: Boolean
        get() = isFormValid && !isLoading
}
