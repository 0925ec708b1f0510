package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/**
 * 通知数据模型
 */
@Serializable
data class Notification(
    val id: String,
    val type: String,
    val title: String,
    val content: String,
    val data: NotificationData? = null,
    val isRead: Boolean = false,
    val createdAt: String,
    val readAt: String? = null
)
