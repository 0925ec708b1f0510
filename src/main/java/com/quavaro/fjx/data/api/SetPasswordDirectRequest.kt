package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/**
 * 直接设置密码请求
 */
@Serializable
data class SetPasswordDirectRequest(
    val password: String
)
