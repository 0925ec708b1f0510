/*
 * Describes one user in follow data, decoded with kotlinx.serialization.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/**
 * Only id is required, and missing fields default to null, false or zero.
 */
@Serializable
data class FollowUser(
    val id: String,
    val displayId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val isFollowed: Boolean = false,
    val isCreator: Boolean = false,
    val followersCount: Int = 0,
    val isMutual: Boolean = false,
    val introText: String? = null
)
