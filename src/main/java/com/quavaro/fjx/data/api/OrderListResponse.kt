/*
 * Serializable reply for a page of orders; every field except ok may be absent and then defaults
 * to null.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.Order
import kotlinx.serialization.Serializable

@Serializable
data class OrderListResponse(
    val ok: Boolean,
    val items: List<Order>? = null,
    val total: Int? = null,
    val page: Int? = null,
    val pageSize: Int? = null,
    val message: String? = null
)
