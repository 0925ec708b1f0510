/*
 * Serializable SMS reply: an ok flag plus optional cooldown, debugCode and message.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class SmsResponse(
    val ok: Boolean,
    val cooldown: Int? = null,
    val debugCode: String? = null,
    val message: String? = null
)
