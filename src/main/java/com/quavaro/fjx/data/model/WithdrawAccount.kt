/*
 * Models a serialized withdrawal account; an omitted bankName or isDefault becomes null or false.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawAccount(
    val id: String,
    val accountType: String,
    val accountName: String,
    val accountNo: String,
    val bankName: String? = null,
    val isDefault: Boolean = false,
)
