/*
 * Serializable record of one contact purchase; the amount is in integer cents, timestamps stay
 * strings, and omitted nullable fields decode as null.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ContactPurchase(
    val id: String,
    val orderId: String? = null,
    val spaceId: String,
    val status: String,
    val buyerWechatId: String? = null,
    val note: String? = null,
    val amountCents: Int,
    val createdAt: String,
    val confirmedAt: String? = null
)
