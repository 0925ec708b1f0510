/*
 * Serializable stats reply; ok must be present, while the counts, code and message fall back to
 * null when missing.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class StatsResponse(
    val ok: Boolean,
    val postsCount: Int? = null,
    val followingCount: Int? = null,
    val followersCount: Int? = null,
    val code: String? = null,
    val message: String? = null
)
