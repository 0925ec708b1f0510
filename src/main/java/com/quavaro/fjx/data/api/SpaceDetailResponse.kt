/*
 * Serializable reply for one space, with a membership flag and error fields.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.Space
import kotlinx.serialization.Serializable

/**
 * A missing isMember decodes as false.
 */
@Serializable
data class SpaceDetailResponse(
    val ok: Boolean,
    val space: Space? = null,
    val isMember: Boolean = false,
    val code: String? = null,
    val message: String? = null
)
