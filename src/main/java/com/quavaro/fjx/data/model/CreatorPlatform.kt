/*
 * Serializable pair of a main platform and its URL, both optional.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatorPlatform(
    val mainPlatform: String? = null,
    val platformUrl: String? = null
)
