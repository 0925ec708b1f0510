/*
 * Wraps a stats reply: ok is required, while stats and message may be null.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ReferralStatsResponse(
    val ok: Boolean,
    val stats: ReferralStats? = null,
    val message: String? = null,
)
