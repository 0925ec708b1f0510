/*
 * Decoded page of notifications; every field except ok becomes null when the response omits it.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.Notification
import kotlinx.serialization.Serializable

@Serializable
data class NotificationListResponse(
    val ok: Boolean,
    val total: Int? = null,
    val page: Int? = null,
    val pageSize: Int? = null,
    val items: List<Notification>? = null,
    val message: String? = null
)
