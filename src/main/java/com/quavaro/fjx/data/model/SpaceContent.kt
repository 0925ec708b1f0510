/*
 * Models one content item posted in a space, encoded and decoded through kotlinx.serialization,
 * with author and image details held as nested types.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/**
 * Only id, spaceId and createdAt lack defaults, so decoding fails when any of them is missing;
 * every other field falls back to null, zero or false.
 */
@Serializable
data class SpaceContent(
    val id: String,
    val spaceId: String,
    val authorId: String? = null,
    val title: String? = null,
    val text: String? = null,
    val mediaType: String? = null,
    val images: List<ContentImage>? = null,
    val videoUrl: String? = null,
    val coverUrl: String? = null,
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val createdAt: String,
    val author: ContentAuthor? = null,
    val isLiked: Boolean = false
)
