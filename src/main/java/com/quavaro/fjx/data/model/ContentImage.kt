/*
 * Serializable image record: url is required, while width and height default to null.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ContentImage(
    val url: String,
    val width: Int? = null,
    val height: Int? = null,
)
