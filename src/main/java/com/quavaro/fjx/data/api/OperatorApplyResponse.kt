/*
 * Decoded operator application result; verification and message are null when omitted.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class OperatorApplyResponse(
    val ok: Boolean,
    val verification: OperatorVerificationBrief? = null,
    val message: String? = null
)
