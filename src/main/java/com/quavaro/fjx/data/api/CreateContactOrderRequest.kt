/*
 * Serializable order-creation body whose only field, platform, defaults to "app".
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class CreateContactOrderRequest(
    val platform: String = "app",
)
