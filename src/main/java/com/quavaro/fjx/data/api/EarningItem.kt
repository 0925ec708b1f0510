/*
 * Serializable earning entry; only id is required, and absent fields decode as null or zero.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class EarningItem(
    val id: String,
    val earningType: String? = null,
    val orderAmount: Int = 0,
    val rate: Int = 0,
    val earningAmount: Int = 0,
    val status: String? = null,
    val createdAt: String? = null,
    val settledAt: String? = null,
)
