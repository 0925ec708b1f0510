/*
 * Contact state for a space; absent JSON keys decode to disabled, zero price and unpurchased.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ContactStatusResponse(
    val enabled: Boolean = false,
    val priceCents: Int = 0,
    val purchased: Boolean = false,
    val purchaseStatus: String? = null,
    val buyerWechatSubmitted: Boolean = false
)
