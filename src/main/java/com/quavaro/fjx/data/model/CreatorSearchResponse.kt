package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/** 创作者搜索结果 */
@Serializable
data class CreatorSearchResponse(
    val ok: Boolean,
    val creators: List<CreatorSearchItem> = emptyList(),
    val total: Int = 0,
    val hasMore: Boolean = false,
    val code: String? = null,
    val message: String? = null,
)
