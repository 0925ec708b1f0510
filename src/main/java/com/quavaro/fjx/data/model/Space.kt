/*
 * Holds one space record decoded with kotlinx.serialization, covering its price, counts,
 * membership, audit state, creator and promo images.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/**
 * Every property but id has a default, so missing keys decode as null, 0 or false, while a missing
 * id makes decoding fail.
 */
@Serializable
data class Space(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val coverUrl: String? = null,
    val price: Int = 0,
    val memberCount: Int = 0,
    val contentCount: Int = 0,
    val createdAt: String? = null,
    val creator: SpaceCreator? = null,
    val isMember: Boolean = false,
    val joinedAt: String? = null,
    val auditStatus: String? = null,
    val rejectReason: String? = null,
    val creatorId: String? = null,
    val promoImages: List<String>? = null
)
