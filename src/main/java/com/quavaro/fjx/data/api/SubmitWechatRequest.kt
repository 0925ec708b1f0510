/*
 * Serializable data holding a buyer's WeChat ID, with optional order ID and note.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class SubmitWechatRequest(
    val orderId: String? = null,
    val buyerWechatId: String,
    val note: String? = null,
)
