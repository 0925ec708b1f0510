/*
 * Holds one order as a serializable data class, with optional nested space details carried as
 * OrderSpace.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/**
 * Only id, bizType, amount, status and createdAt have no default, so decoding fails if any is
 * missing; absent optional fields become null or false.
 */
@Serializable
data class Order(
    val id: String,
    val publicOrderNo: String? = null,
    val displayOrderNo: String? = null,
    val orderNo: String? = null,
    val userId: String? = null,
    val bizType: String,
    val spaceId: String? = null,
    val amount: Int,
    val displayAmount: Int? = null,
    val status: String,
    val payChannel: String? = null,
    val paidAt: String? = null,
    val createdAt: String,
    val updatedAt: String? = null,
    val expireAt: String? = null,
    val priceUpdated: Boolean = false,
    val space: OrderSpace? = null,
)
