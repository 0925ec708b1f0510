/*
 * Holds one referred user for kotlinx.serialization; only id and refereeId are required, and the
 * other fields fall back to defaults.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ReferralItem(
    val id: String,
    val refereeId: String,
    val nickname: String? = null,
    val avatar: String? = null,
    val refereeType: String? = null,
    val isCreator: Boolean = false,
    val createdAt: String? = null,
)
