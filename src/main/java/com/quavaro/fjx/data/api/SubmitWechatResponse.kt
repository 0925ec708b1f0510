/*
 * Serializable reply giving a success flag and an optional message.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class SubmitWechatResponse(
    val ok: Boolean,
    val message: String? = null,
)
