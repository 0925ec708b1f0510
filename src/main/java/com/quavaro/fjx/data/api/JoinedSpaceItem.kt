/*
 * Serializable pairing of a Space with an optional joinedAt string that is null when absent.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.Space
import kotlinx.serialization.Serializable

@Serializable
data class JoinedSpaceItem(
    val space: Space,
    val joinedAt: String? = null
)
