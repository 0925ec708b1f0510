package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/**
 * 视频封面响应
 */
@Serializable
data class VideoCoverResponse(
    val ok: Boolean,
    val coverUrl: String? = null,
    val code: String? = null,
    val message: String? = null
)
