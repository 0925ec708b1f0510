/*
 * Carries one creator's profile as a serializable value, and only id is required.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/**
 * Decoding fills omitted fields with their defaults, so counts read 0 and isFollowed reads false,
 * while a missing id makes decoding fail.
 */
@Serializable
data class CreatorProfile(
    val id: String,
    val displayId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val coverUrl: String? = null,
    val introText: String? = null,
    val promoImages: List<String>? = null,
    val followersCount: Int = 0,
    val postsCount: Int = 0,
    val isFollowed: Boolean = false,
    val space: CreatorSpace? = null,
    val age: Int? = null,
    val stats: CreatorStats? = null,
    val platform: CreatorPlatform? = null,
    val region: CreatorRegion? = null
)
