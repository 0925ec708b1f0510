package com.quavaro.fjx.data.api

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/** 发布结果 */
@Serializable
data class PublishResult(
    @Required val id: String = "",
    val status: String = "PENDING"
)
