package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/** image is a data URL: data:<mime>;base64,<bytes>. */
@Serializable
data class Base64UploadRequest(val image: String)
