/*
 * Serializable record of one creator application, holding applicant-supplied details plus optional
 * id, rejection and timestamp fields.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/**
 * Four fields lack defaults and must be supplied; status defaults to PENDING.
 */
@Serializable
data class CreatorApplication(
    val id: String? = null,
    val userId: String? = null,
    val nickname: String,
    val mainPlatform: String,
    val platformName: String? = null,
    val contactWay: String,
    val wechat: String? = null,
    val accountScreenshotUrl: String,
    val status: String = "PENDING",
    val rejectReason: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null
)
