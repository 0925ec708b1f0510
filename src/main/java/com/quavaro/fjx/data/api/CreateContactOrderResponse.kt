/*
 * Serializable order result: ok is required, while orderId, alipayOrderInfo and message default to
 * null.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class CreateContactOrderResponse(
    val ok: Boolean,
    val orderId: String? = null,
    val alipayOrderInfo: String? = null,
    val message: String? = null,
)
