/*
 * Pairs an ok flag with data and message, each null when absent from the payload.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class OssSignatureResponse(val ok: Boolean, val data: OssSignatureData? = null, val message: String? = null)
