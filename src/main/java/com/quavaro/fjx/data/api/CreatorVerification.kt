/*
 * Holds one creator verification record decoded from JSON, in which only id and status must be
 * present.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/**
 * Any optional text field left out of the JSON decodes as null instead of failing the whole
 * record.
 */
@Serializable
data class CreatorVerification(
    val id: String,
    val status: String,
    val nickname: String? = null,
    val mainPlatform: String? = null,
    val platformName: String? = null,
    val contactWay: String? = null,
    val wechat: String? = null,
    val accountScreenshotUrl: String? = null,
    val rejectReason: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null
)
