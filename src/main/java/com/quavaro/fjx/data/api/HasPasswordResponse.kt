/*
 * Decodes a reply whose absent fields default to ok true and hasPassword false.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class HasPasswordResponse(
    val ok: Boolean = true,
    val hasPassword: Boolean = false
)
