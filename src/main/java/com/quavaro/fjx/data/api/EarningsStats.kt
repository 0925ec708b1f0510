/*
 * Serializable earnings totals; any absent total decodes as zero.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class EarningsStats(
    val totalEarnings: Long = 0,
    val pendingEarnings: Long = 0,
    val settledEarnings: Long = 0,
)
