/*
 * Serializable response wrapper: an ok flag with optional data, code and message, each defaulting
 * to null.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val ok: Boolean,
    val data: T? = null,
    val code: String? = null,
    val message: String? = null,
)
