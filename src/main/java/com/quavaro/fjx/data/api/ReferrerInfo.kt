/*
 * Serializable referrer record; nickname and avatar default to null when absent.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ReferrerInfo(
    val id: String,
    val nickname: String? = null,
    val avatar: String? = null
)
