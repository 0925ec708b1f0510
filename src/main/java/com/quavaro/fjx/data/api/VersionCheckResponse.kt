package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/**
 * 版本检查响应
 */
@Serializable
data class VersionCheckResponse(
    val ok: Boolean,
    val hasUpdate: Boolean,
    val latestVersion: String? = null,
    val versionCode: Int? = null,
    val downloadUrl: String? = null,
    val updateLog: String? = null,
    val forceUpdate: Boolean = false,
    val fileSize: Long? = null,
    val message: String? = null
)
