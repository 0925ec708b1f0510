/*
 * Serializable wallet reply in which every field except ok defaults to null or an empty list.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletResponse(
    val ok: Boolean,
    val wallet: Wallet? = null,
    val recentTransactions: List<WalletTransaction> = emptyList(),
    val code: String? = null,
    val message: String? = null
)
