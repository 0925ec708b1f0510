/*
 * Reply that may carry a Content and a message, both null when absent.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.Content
import kotlinx.serialization.Serializable

@Serializable
data class UpdateContentResponse(
    val ok: Boolean,
    val content: Content? = null,
    val message: String? = null
)
