/*
 * Serializable API result: a success flag, with code and message null when omitted.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class BaseResponse(
    val ok: Boolean,
    val code: String? = null,
    val message: String? = null
)
