/*
 * Serializable cancel result with a required ok flag; message decodes to null when absent.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderResponse(
    val ok: Boolean,
    val message: String? = null,
)
