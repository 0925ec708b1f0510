package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/**
 * 视频点击响应
 */
@Serializable
data class ViewResponse(
    val ok: Boolean,
    val viewCount: Int = 0
)
