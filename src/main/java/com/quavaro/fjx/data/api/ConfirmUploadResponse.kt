/*
 * Serializable result carrying a success flag and an optional message.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmUploadResponse(
    val ok: Boolean,
    val message: String? = null
)
