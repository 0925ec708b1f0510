/*
 * Reply carrying ok and, when present, the referrer or a message.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class MyReferrerResponse(
    val ok: Boolean,
    val referrer: ReferrerInfo? = null,
    val message: String? = null
)
