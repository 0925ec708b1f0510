/*
 * Serializable pair of a verification id and status, both required when decoding.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class OperatorVerificationBrief(
    val id: String,
    val status: String,
)
