/*
 * Serializable reply listing spaces; spaces and message decode as null when absent.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.Space
import kotlinx.serialization.Serializable

@Serializable
data class SpaceListResponse(
    val ok: Boolean,
    val spaces: List<Space>? = null,
    val message: String? = null
)
