/*
 * Serializable payload pairing a phone and code with the new password.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequest(
    val phone: String,
    val code: String,
    val newPassword: String
)
