/*
 * Serializable image URL payload; width and height are optional and default to null.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ContentImageRequest(
    val url: String,
    val width: Int? = null,
    val height: Int? = null,
)
