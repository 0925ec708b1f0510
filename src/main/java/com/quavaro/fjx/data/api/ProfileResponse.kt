package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.User
import kotlinx.serialization.Serializable

/** 个人资料响应 */
@Serializable
data class ProfileResponse(
    val ok: Boolean,
    val user: User? = null,
    val code: String? = null,
    val message: String? = null
)
