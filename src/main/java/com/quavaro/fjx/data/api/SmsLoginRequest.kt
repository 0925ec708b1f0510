/*
 * Serializable body for an SMS-code login; scene defaults to "login", inviteCode optional.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class SmsLoginRequest(
    val phone: String,
    val code: String,
    val scene: String = "login",
    val inviteCode: String? = null
)
