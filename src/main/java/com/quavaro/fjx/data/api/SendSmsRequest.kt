package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/**
 * 发送验证码请求
 */
@Serializable
data class SendSmsRequest(
    val phone: String,
    val scene: String = "login",
    val captchaVerifyParam: String? = null
)
