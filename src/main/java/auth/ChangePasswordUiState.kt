/*
 * Holds the change-password form state. isValid is computed from the current fields on every read,
 * so each copy with new input gets a fresh answer. The new password must match the regex and its
 * confirmation; the second check depends on hasPassword.
 */
package auth

import kotlin.text.Regex

/**
 * 修改密码 UiState：
 * hasPassword=true 时需原密码
 * hasPassword=false 时需短信验证码
 */
data class ChangePasswordUiState(
    val hasPassword: Boolean = false,
    val isCheckingPassword: Boolean = true,
    val oldPassword: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val code: String = "",
    val passwordError: String? = null,
    val confirmError: Boolean = false,
    val countdown: Int = 0,
    val isSendingCode: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
    val success: Boolean = false,
) {
    val isValid: Boolean get() {
        val pwdOk = passwordRegex.matches(password)
        // Two empty strings are equal, but pwdOk already rejects an empty password.
        val confirmOk = password == confirmPassword
        return if (hasPassword) {
            pwdOk && confirmOk && oldPassword.length >= 8
        } else {
            pwdOk && confirmOk && code.length >= 4
        }
    }

    companion object {
        /**
         * Allows 8 to 20 characters from letters, digits and @$!%*#?&, with at least one letter
         * and one digit. For example, "abc12345" passes and "12345678" fails.
         */
        val passwordRegex = Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d@\$!%*#?&]{8,20}\$")
    }
}
