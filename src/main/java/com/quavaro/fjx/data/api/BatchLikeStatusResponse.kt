/*
 * Serializable batch result mapping string keys to liked flags, and empty when omitted.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class BatchLikeStatusResponse(
    val ok: Boolean,
    val likedStatus: Map<String, Boolean> = emptyMap()
)
