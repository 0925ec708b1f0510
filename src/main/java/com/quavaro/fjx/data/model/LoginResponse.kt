package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/**
 * 登录响应数据模型
 */
@Serializable
data class LoginResponse(
    val ok: Boolean,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expiresIn: Int = 900,
    val user: User? = null,
    val needSetPassword: Boolean = false,
    val code: String? = null,
    val message: String? = null
)
