/*
 * Serializable author record where only id is required; the other fields default to null.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ContentAuthor(
    val id: String,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val avatar: String? = null,
    val spaceId: String? = null,
) {
    /**
     * Uses avatarUrl when non-null, otherwise avatar, and returns null if both are null.
     */
    fun avatarImage(): String? = avatarUrl ?: avatar
}
