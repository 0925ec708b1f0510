/*
 * Serializable wallet transaction record whose amount arrives as a decimal string.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletTransaction(
    val id: String,
    val type: String,
    val bizType: String? = null,
    val amount: String,                // 解析为分见 amountCents
    val balance: String? = null,
    val status: String? = null,
    val description: String? = null,
    val orderPaidAt: String? = null,
    val createdAt: String
) {
    /**
     * Unparsable amounts give 0, and rounding absorbs double error, so "12.34" yields 1234 cents.
     */
    val amountCents: Long get() = Math.round((amount.toDoubleOrNull() ?: 0.0) * 100)
}
