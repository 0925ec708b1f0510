/*
 * Holds the forgot-password form state. isValid is recomputed from the fields on each read and
 * requires all four checks: phone, code, password pattern and matching confirmation.
 */
package auth

import kotlin.text.Regex

data class ForgotPasswordUiState(
    val phone: String = "",
    val code: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val phoneError: Boolean = false,
    val passwordError: String? = null,
    val confirmError: Boolean = false,
    val countdown: Int = 0,
    val isSendingCode: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
    val success: Boolean = false
) {
    val isValid: Boolean get() {
        val pwdOk = passwordRegex.matches(password)
        val confirmOk = password == confirmPassword
        val phoneOk = phoneRegex.matches(phone)
        // Only the length is checked, so any 4 or more characters pass.
        val codeOk = code.length >= 4
        return phoneOk && codeOk && pwdOk && confirmOk
    }

    companion object {
        /**
         * Requires 11 digits, starting with 1 followed by 3–9. For example, 13812345678 passes and
         * 12812345678 fails.
         */
        val phoneRegex = Regex("^1[3-9]\\d{9}$")
        val passwordRegex = Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d@\$!%*#?&]{8,20}$")
    }
}
