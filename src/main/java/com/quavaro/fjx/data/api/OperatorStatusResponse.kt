/*
 * Serializable shape of an operator-status reply: only ok is required, and every other field
 * defaults to null when absent.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class OperatorStatusResponse(
    val ok: Boolean,
    val status: String? = null,
    val rejectReason: String? = null,
    val verification: OperatorVerificationDetail? = null,
    val message: String? = null,
)
