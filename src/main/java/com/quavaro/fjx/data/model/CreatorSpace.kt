package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/** 创作者空间概要 */
@Serializable
data class CreatorSpace(
    val id: String,
    val title: String,
    val price: Int,
    val memberCount: Int = 0,
)
