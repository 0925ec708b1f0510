/*
 * Decodes a delete-content reply in which ok is required and a missing message decodes as null.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class DeleteContentResponse(val ok: Boolean, val message: String? = null)
