/*
 * Serializable result; a missing deletedCount decodes as 0 and a missing message as null.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ClearAllResponse(
    val ok: Boolean,
    val deletedCount: Int = 0,
    val message: String? = null,
)
