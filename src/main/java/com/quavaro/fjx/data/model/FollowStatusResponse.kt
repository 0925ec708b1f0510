/*
 * Decoded follow-status reply, where absent fields take their defaults.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key isFollowing is read into isFollowed.
 */
@Serializable
data class FollowStatusResponse(
    val ok: Boolean,
    @SerialName("isFollowing")
    val isFollowed: Boolean = false,
    val code: String? = null,
    val message: String? = null,
)
