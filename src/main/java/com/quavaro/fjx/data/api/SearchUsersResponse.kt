/*
 * Serializable user-search result; only ok is required, other fields default to null when absent.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.User
import kotlinx.serialization.Serializable

@Serializable
data class SearchUsersResponse(
    val ok: Boolean,
    val users: List<User>? = null,
    val total: Int? = null,
    val hasMore: Boolean? = null,
    val code: String? = null,
    val message: String? = null
)
