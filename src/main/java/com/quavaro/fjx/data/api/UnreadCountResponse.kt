/*
 * Reply with the unread count, which is 0 when the server omits it.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class UnreadCountResponse(
    val ok: Boolean,
    val count: Int = 0,
    val message: String? = null
)
