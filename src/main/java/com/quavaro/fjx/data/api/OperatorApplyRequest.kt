/*
 * Serializable operator application body; every field is required except promotionDesc, which
 * defaults to null.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class OperatorApplyRequest(
    val nickname: String,
    val contactWay: String,
    val wechat: String,
    val promotionChannel: String,
    val promotionDesc: String? = null
)
