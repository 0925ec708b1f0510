/*
 * Serializable creator status: status is required, while rejectReason and application default to
 * null when absent.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatorStatus(
    val status: String,
    val rejectReason: String? = null,
    val application: CreatorApplication? = null,
)
