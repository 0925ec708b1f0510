package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawRecord(
    val id: String,
    val amount: String,
    val status: String,
    val accountType: String,
    val accountName: String,
    val accountNo: String,
    val rejectReason: String? = null,
    val createdAt: String,
    val paidAt: String? = null,
) {
    /**
     * A missing or unparseable amount counts as zero cents; the value is rounded to the nearest cent.
     */
    val amountCents: Long get() = Math.round((amount.toDoubleOrNull() ?: 0.0) * 100)
}
