/*
 * Holds referral counts and earning totals as integers; each field defaults to 0 when its key is
 * absent.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ReferralStats(
    val totalReferrals: Int = 0,
    val totalCreators: Int = 0,
    val totalConsumers: Int = 0,
    val totalEarnings: Int = 0,
    val pendingEarnings: Int = 0,
    val settledEarnings: Int = 0,
)
