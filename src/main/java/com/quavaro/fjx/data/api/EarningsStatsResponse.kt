/*
 * Stats reply wrapper; only ok is required, and the other fields default to null.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class EarningsStatsResponse(
    val ok: Boolean,
    val stats: EarningsStats? = null,
    val code: String? = null,
    val message: String? = null,
)
