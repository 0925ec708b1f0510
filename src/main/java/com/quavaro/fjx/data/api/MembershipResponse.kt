/*
 * Decodes a membership reply; only ok is required, and the others default to false or null.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class MembershipResponse(val ok: Boolean, val isMember: Boolean = false, val joinedAt: String? = null, val message: String? = null)
