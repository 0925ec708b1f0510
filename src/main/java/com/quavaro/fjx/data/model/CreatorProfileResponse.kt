/*
 * Decodes a creator profile reply: an ok flag plus optional creator, code and message, each null
 * when absent from the input.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatorProfileResponse(
    val ok: Boolean,
    val creator: CreatorProfile? = null,
    val code: String? = null,
    val message: String? = null,
)
