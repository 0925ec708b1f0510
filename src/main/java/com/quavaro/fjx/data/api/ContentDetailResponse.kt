/*
 * Detail result holding an ok flag, optional content, and an optional error code and message.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.Content
import kotlinx.serialization.Serializable

@Serializable
data class ContentDetailResponse(
    val ok: Boolean,
    val content: Content? = null,
    val code: String? = null,
    val message: String? = null
)
