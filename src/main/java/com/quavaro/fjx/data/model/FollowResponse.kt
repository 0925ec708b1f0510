/*
 * Decodes a follow-action reply; only ok is required, and isFollowed defaults to false.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FollowResponse(
    val ok: Boolean,
    val isFollowed: Boolean = false,
    val code: String? = null,
    val message: String? = null
)
