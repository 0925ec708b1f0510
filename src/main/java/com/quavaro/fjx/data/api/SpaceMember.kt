/*
 * Serializable member entry; joinedAt stays a raw string and role may be omitted.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.User
import kotlinx.serialization.Serializable

@Serializable
data class SpaceMember(
    val user: User,
    val joinedAt: String,
    val role: String? = null
)
