package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/**
 * 设置密码响应
 */
@Serializable
data class SetPasswordResponse(
    val ok: Boolean,
    val message: String? = null
)
