package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/**
 * 订单状态查询结果
 */
@Serializable
data class OrderStatusResponse(
    val ok: Boolean,
    val orderId: String? = null,
    val status: String? = null,
    val bizType: String? = null,
    val spaceId: String? = null,
    val paidAt: String? = null,
    val message: String? = null
)
