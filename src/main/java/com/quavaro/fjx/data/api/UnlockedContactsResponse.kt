/*
 * One page of unlocked contacts; missing fields default to no items, total 0, page 1 and hasMore
 * false.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.ui.screens.mine.UnlockedContact
import kotlinx.serialization.Serializable

@Serializable
data class UnlockedContactsResponse(
    val ok: Boolean,
    val items: List<UnlockedContact>? = null,
    val total: Int = 0,
    val page: Int = 1,
    val hasMore: Boolean = false,
    val message: String? = null
)
