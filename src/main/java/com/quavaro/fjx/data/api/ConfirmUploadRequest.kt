/*
 * Serializable request holding a required list of file URL strings; it may be empty.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmUploadRequest(
    val fileUrls: List<String>,
)
