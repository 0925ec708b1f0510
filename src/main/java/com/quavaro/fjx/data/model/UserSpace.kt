/*
 * Serializable space record with a required id and a name that decodes to null when absent.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserSpace(
    val id: String,
    val name: String? = null
)
