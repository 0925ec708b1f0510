/*
 * Serializable reply for one order; order and message become null when the payload leaves them
 * out.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.Order
import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailResponse(
    val ok: Boolean,
    val order: Order? = null,
    val message: String? = null
)
