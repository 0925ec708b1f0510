/*
 * Serializable upload-record request body; fileSize is optional, defaulting to null.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class RecordUploadRequest(
    val fileKey: String,
    val fileUrl: String,
    val fileType: String,
    val fileSize: Long? = null
)
