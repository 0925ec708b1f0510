/*
 * Reply with ok plus a withdrawId or message, null when absent.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawResponse(
    val ok: Boolean,
    val withdrawId: String? = null,
    val message: String? = null
)
