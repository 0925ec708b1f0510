/*
 * Result of applying for verification; verification, code and message stay null when the JSON
 * omits them.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class CreatorApplyResponse(
    val ok: Boolean,
    val verification: CreatorVerification? = null,
    val code: String? = null,
    val message: String? = null
)
