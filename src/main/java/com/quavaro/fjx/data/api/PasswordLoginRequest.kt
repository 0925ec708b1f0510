/*
 * Holds the phone and password for login, with the captcha parameter null unless a value is
 * supplied.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class PasswordLoginRequest(
    val phone: String,
    val password: String,
    val captchaVerifyParam: String? = null
)
