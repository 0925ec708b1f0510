/*
 * Serializable upload reply: ok is required, message defaults to null when absent.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class RecordUploadResponse(
    val ok: Boolean,
    val message: String? = null
)
