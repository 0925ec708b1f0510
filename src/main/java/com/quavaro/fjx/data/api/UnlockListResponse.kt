/*
 * Serializable reply with ok, optional unlock items under "items" or "contents", a total and a
 * message.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class UnlockListResponse(
    val ok: Boolean,
    val items: List<ContactUnlockItem>? = null,
    val contents: List<ContactUnlockItem>? = null,
    val total: Int? = null,
    val message: String? = null,
)
