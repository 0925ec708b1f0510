/*
 * Serializable order space record; cover URL and creator name default to null.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderSpace(
    val id: String,
    val title: String,
    val coverUrl: String? = null,
    val creatorName: String? = null,
)
