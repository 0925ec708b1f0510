/*
 * Serializable reply describing a purchase. Only ok is required; every other field falls back to
 * null when the JSON omits it, so callers must null-check them.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseDetailResponse(
    val ok: Boolean,
    val status: String? = null,
    val orderId: String? = null,
    val buyerWechatId: String? = null,
    val buyerWechatSubmitted: Boolean? = null,
    val submittedAt: String? = null,
    val refundDueAt: String? = null,
    val confirmedAt: String? = null,
    val message: String? = null
)
