package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/**
 * 绑定邀请码
 */
@Serializable
data class BindInviteCodeRequest(
    val code: String
)
