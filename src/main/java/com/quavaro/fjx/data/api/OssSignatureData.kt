/*
 * Holds the access key id, policy, signature, host and directory as one serializable record.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class OssSignatureData(
    val accessKeyId: String,
    val policy: String,
    val signature: String,
    val host: String,
    val dir: String,
)
