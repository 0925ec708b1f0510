/*
 * Holds one decoded page of referral items with paging counts.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/**
 * Only ok must be present; other fields fall back to defaults.
 */
@Serializable
data class MyReferralsResponse(
    val ok: Boolean,
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 20,
    val items: List<ReferralItem> = emptyList(),
    val message: String? = null,
)
