/*
 * Serializable create-space result; space and message stay null when the JSON omits them.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.Space
import kotlinx.serialization.Serializable

@Serializable
data class CreateSpaceResponse(
    val ok: Boolean,
    val space: Space? = null,
    val message: String? = null
)
