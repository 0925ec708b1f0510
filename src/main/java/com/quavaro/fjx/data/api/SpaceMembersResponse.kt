/*
 * Member-list reply; only ok is required, and the other fields default to null when absent.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class SpaceMembersResponse(
    val ok: Boolean,
    val members: List<SpaceMember>? = null,
    val total: Int? = null,
    val message: String? = null
)
