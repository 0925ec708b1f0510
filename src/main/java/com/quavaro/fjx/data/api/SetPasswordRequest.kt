package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/**
 * 设置密码请求
 */
@Serializable
data class SetPasswordRequest(
    val password: String,
    val code: String
)
