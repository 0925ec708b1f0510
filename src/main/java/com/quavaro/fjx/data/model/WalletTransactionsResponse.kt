/*
 * Holds one serialized page of wallet transactions plus its paging fields and optional error code
 * and message.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletTransactionsResponse(
    val ok: Boolean,
    val items: List<WalletTransaction> = emptyList(),
    val contents: List<WalletTransaction> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 20,
    val code: String? = null,
    val message: String? = null,
) {
    /**
     * Uses contents when it is non-empty, else items, so when both are empty the result is an
     * empty list.
     */
    val list: List<WalletTransaction>
        get() = if (contents.isNotEmpty()) contents else items
}
