/*
 * Holds wallet balances as decimal strings and exposes whole-cent Long values, recomputed on every
 * read by parsing the string as a Double, multiplying by 100 and rounding.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Wallet(
    val pendingBalance: String = "0.00",
    val availableBalance: String = "0.00",
    val frozenBalance: String = "0.00",
    val totalEarnings: String = "0.00",
    val totalWithdrawn: String = "0.00"
) {
    // 转换为分
    val availableBalanceCents: Long
        get() = Math.round((availableBalance.toDoubleOrNull() ?: 0.0) * 100)

    /**
     * Same conversion as availableBalanceCents: "12.5" gives 1250, and text that fails to parse
     * counts as 0 cents.
     */
    val frozenBalanceCents: Long
        get() = Math.round((frozenBalance.toDoubleOrNull() ?: 0.0) * 100)

    val pendingBalanceCents: Long
        get() = Math.round((pendingBalance.toDoubleOrNull() ?: 0.0) * 100)

    val totalEarningsCents: Long
        get() = Math.round((totalEarnings.toDoubleOrNull() ?: 0.0) * 100)
}
