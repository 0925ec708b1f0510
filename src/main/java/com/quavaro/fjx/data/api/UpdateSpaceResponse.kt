package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.Space
import kotlinx.serialization.Serializable

/** 更新空间的响应（含更新后的空间） */
@Serializable
data class UpdateSpaceResponse(
    val ok: Boolean,
    val space: Space? = null,
    val message: String? = null
)
