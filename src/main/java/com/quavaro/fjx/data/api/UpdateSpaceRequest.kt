package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/** Only the fields that are set are sent; price and wechatPriceCents are in cents. */
@Serializable
data class UpdateSpaceRequest(
    val title: String? = null,
    val description: String? = null,
    val coverUrl: String? = null,
    val price: Int? = null,
    val promoImages: List<String>? = null,
    val wechatEnabled: Boolean? = null,
    val wechatPriceCents: Int? = null
)
