/*
 * Serializable set of creator counters; each count defaults to zero when it is missing from
 * decoded input.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatorStats(
    val following: Int = 0,
    val fans: Int = 0,
    val followers: Int = 0,
    val likes: Int = 0,
)
