/*
 * Serializable leave-space result: a required ok flag and an optional message that defaults to
 * null.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class LeaveSpaceResponse(
    val ok: Boolean,
    val message: String? = null
)
