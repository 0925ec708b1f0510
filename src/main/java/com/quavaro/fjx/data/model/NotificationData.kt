/*
 * Holds a notification's optional payload as nullable strings: space and buyer details, follower
 * details, withdrawal details and an action.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a serialized payload may include any subset of these keys.
 */
@Serializable
data class NotificationData(
    val spaceId: String? = null,
    val spaceTitle: String? = null,
    val buyerWechatId: String? = null,

    val followerDisplayId: String? = null,
    val followerNickname: String? = null,
    val followerAvatar: String? = null,

    val withdrawId: String? = null,
    val amount: String? = null,
    val reason: String? = null,
    val accountType: String? = null,

    val action: String? = null
)
