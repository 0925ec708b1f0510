/*
 * Serializable join-space result; only ok is required, and every other field defaults to null or
 * false when absent.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class JoinSpaceResponse(
    val ok: Boolean,
    val orderId: String? = null,
    val isMember: Boolean = false,
    val amount: Int? = null,
    val existingOrder: Boolean? = null,
    val alipayOrderInfo: String? = null,
    val message: String? = null
)
