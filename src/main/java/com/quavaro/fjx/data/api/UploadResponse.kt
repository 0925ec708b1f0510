package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

// ========== 文件上传相关 ==========

/**
 * 文件上传响应
 */
@Serializable
data class UploadResponse(
    val ok: Boolean,
    val url: String? = null,
    val code: String? = null,
    val message: String? = null
)
