/*
 * Decodes a paged follow-list reply; every field except ok has a default, so missing keys still
 * parse.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FollowListResponse(
    val ok: Boolean,
    val items: List<FollowUser> = emptyList(),
    val contents: List<FollowUser> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 20,
    val hasMore: Boolean = false,
    val code: String? = null,
    val message: String? = null
) {
    /**
     * Uses contents when it is non-empty, otherwise items.
     */
    val list: List<FollowUser>
        get() = if (contents.isNotEmpty()) contents else items
}
