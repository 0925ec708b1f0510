/*
 * Holds one content item, with its media links, text, counters, author and moderation fields, as a
 * serializable value with no logic of its own.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails when id, type, createdAt or author is missing, since only they lack defaults; an
 * explicit null for coverPosition stays null rather than becoming "center".
 */
@Serializable
data class Content(
    val id: String,
    val type: String,
    val videoUrl: String? = null,
    val coverUrl: String? = null,
    val coverPosition: String? = "center",
    val title: String? = null,
    val text: String? = null,
    val viewCount: Int = 0,
    val likeCount: Int = 0,
    val createdAt: String,
    val author: ContentAuthor,
    val daysAgo: String? = null,
    val isLiked: Boolean = false,
    val mediaType: String? = null,
    val isPrivate: Boolean? = null,
    val images: List<ContentImage>? = null,
    val displayViewCount: Int? = null,
    val status: String? = null,
    val rejectReason: String? = null
)
