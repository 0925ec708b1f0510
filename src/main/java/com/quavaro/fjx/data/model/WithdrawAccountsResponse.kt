package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/** 提现账户列表响应。 */
@Serializable
data class WithdrawAccountsResponse(
    val ok: Boolean,
    val accounts: List<WithdrawAccount> = emptyList(),
    val code: String? = null,
    val message: String? = null,
)
