/*
 * Serializable reply holding a success flag and a message that is null when omitted.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class BindInviteCodeResponse(
    val ok: Boolean,
    val message: String? = null
)
