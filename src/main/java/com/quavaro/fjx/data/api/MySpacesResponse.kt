/*
 * Reply listing spaces; spaces and message are null when the server omits them.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.Space
import kotlinx.serialization.Serializable

@Serializable
data class MySpacesResponse(
    val ok: Boolean,
    val spaces: List<Space>? = null,
    val message: String? = null
)
