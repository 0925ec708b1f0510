/*
 * Decodes a like-status reply; liked reads false when the field is absent.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class LikeStatusResponse(val ok: Boolean, val liked: Boolean = false)
