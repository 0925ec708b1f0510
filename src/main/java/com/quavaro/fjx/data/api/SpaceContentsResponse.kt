/*
 * Serializable reply holding a page of space contents.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.SpaceContent
import kotlinx.serialization.Serializable

/**
 * The list may arrive under items or under contents, and a missing hasMore decodes as false.
 */
@Serializable
data class SpaceContentsResponse(
    val ok: Boolean,
    val items: List<SpaceContent>? = null,
    val contents: List<SpaceContent>? = null,
    val total: Int? = null,
    val hasMore: Boolean = false,
    val message: String? = null,
    val code: String? = null
)
