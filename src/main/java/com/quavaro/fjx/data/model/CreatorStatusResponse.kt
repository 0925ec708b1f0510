/*
 * Holds a decoded creator-status reply, where only ok must be present and every other missing key
 * decodes to null.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatorStatusResponse(
    val ok: Boolean,
    val status: String? = null,
    val verification: CreatorApplication? = null,
    val rejectReason: String? = null,
    val code: String? = null,
    val message: String? = null
)
