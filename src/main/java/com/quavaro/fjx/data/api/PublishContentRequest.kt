package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/** 发布内容请求体 */
@Serializable
data class PublishContentRequest(
    val type: String,
    val spaceId: String? = null,
    val mediaType: String,
    val videoUrl: String? = null,
    val coverUrl: String? = null,
    val images: List<ContentImageRequest>? = null,
    val title: String? = null,
    val text: String? = null
)
