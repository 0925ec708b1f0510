/*
 * Serializable unlock confirmation with a required ok flag; message defaults to null.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmUnlockResponse(
    val ok: Boolean,
    val message: String? = null,
)
