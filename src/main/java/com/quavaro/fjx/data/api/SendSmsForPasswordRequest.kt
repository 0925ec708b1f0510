package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/**
 * 发送设置密码验证码请求
 */
@Serializable
data class SendSmsForPasswordRequest(
    val phone: String,
    val scene: String = "reset"
)
