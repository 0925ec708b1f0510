/*
 * Decodes a creator feed reply in which only ok is required, so missing lists decode as empty,
 * missing hasMore as false, and missing isMember or message as null.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.Content
import kotlinx.serialization.Serializable

@Serializable
data class CreatorFeedResponse(
    val ok: Boolean,
    val items: List<Content> = emptyList(),
    val contents: List<Content> = emptyList(),
    val hasMore: Boolean = false,
    val isMember: Boolean? = null,
    val message: String? = null
)
