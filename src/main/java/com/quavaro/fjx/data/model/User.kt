/*
 * Holds one user's profile as an immutable value that kotlinx.serialization can decode, with role,
 * statuses and counters falling back to defaults.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding, so a payload with just an id yields role "USER",
 * creatorStatus and operatorStatus "NONE", all counts and vipLevel 0, and every other field null.
 */
@Serializable
data class User(
    val id: String,
    val displayId: String? = null,
    val phone: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val coverUrl: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val age: Int? = null,
    val role: String = "USER",
    val status: String? = null,
    val creatorStatus: String = "NONE",
    val operatorStatus: String = "NONE",
    val inviteCode: String? = null,
    val referredBy: String? = null,
    val vipLevel: Int = 0,
    val followersCount: Int = 0,
    val followingCount: Int = 0,
    val postsCount: Int = 0,
    val likesCount: Int = 0,
    val space: UserSpace? = null,
    val provinceName: String? = null,
    val cityName: String? = null,
    val districtName: String? = null,
)
