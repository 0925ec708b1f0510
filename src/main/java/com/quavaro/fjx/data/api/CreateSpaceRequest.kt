package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/** 创建空间请求 */
@Serializable
data class CreateSpaceRequest(
    val title: String,
    val description: String? = null,
    val coverUrl: String? = null,
    val price: Int,
    val promoImages: List<String>? = null,
)
