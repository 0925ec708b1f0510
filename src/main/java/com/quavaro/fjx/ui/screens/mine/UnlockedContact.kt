package com.quavaro.fjx.ui.screens.mine

import kotlinx.serialization.Serializable

/** A creator's contact the user has bought: the space it came with and its creator. */
@Serializable
data class UnlockedContact(
    val id: String,
    val spaceId: String,
    val spaceTitle: String? = null,
    val creatorNickname: String? = null,
    val creatorAvatar: String? = null,
    val createdAt: String? = null
)
