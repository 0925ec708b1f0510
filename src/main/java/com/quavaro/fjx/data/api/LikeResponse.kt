/*
 * Decodes the reply to a like request; any field but ok may be absent and defaults to false, zero
 * or null.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class LikeResponse(val ok: Boolean, val liked: Boolean = false, val likeCount: Int = 0, val code: String? = null, val message: String? = null)
