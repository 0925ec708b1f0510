/*
 * Serializable verification record in which only id is required; every other field is a nullable
 * String that stays null when its key is missing.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class OperatorVerificationDetail(
    val id: String,
    val nickname: String? = null,
    val contactWay: String? = null,
    val wechat: String? = null,
    val promotionChannel: String? = null,
    val promotionDesc: String? = null,
    val status: String? = null,
    val rejectReason: String? = null,
    val createdAt: String? = null,
)
