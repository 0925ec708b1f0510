/*
 * Serializable creator record: only id is required, and any absent optional field decodes to null.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SpaceCreator(
    val id: String,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val displayId: String? = null
)
