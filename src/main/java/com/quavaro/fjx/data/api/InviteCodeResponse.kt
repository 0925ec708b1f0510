/*
 * Decodes an invite-code reply in which only ok is required and the other fields default.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class InviteCodeResponse(
    val ok: Boolean,
    val code: String? = null,
    val usedCount: Int = 0,
    val message: String? = null
)
