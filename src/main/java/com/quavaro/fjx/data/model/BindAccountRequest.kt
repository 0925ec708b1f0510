/*
 * Serializable request body with a code and account details; bankName is optional and defaults to
 * null.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BindAccountRequest(
    val code: String,
    val accountType: String,
    val accountName: String,
    val accountNo: String,
    val bankName: String? = null,
)
