/*
 * Holds a withdrawal request's integer amount, code and target account id, serializable through
 * kotlinx.serialization.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawRequest(
    val amount: Int,
    val code: String,
    val accountId: String,
)
