/*
 * Decoded joined-spaces result; spaces stays null, not empty, when the payload omits it.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class MyJoinedSpacesResponse(
    val ok: Boolean,
    val spaces: List<JoinedSpaceItem>? = null,
    val message: String? = null,
)
