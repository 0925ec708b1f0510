/*
 * Body for a verification application; only platformName is optional and defaults to null, while
 * every other field is required.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class CreatorApplyRequest(
    val nickname: String,
    val mainPlatform: String,
    val platformName: String? = null,
    val contactWay: String,
    val wechat: String,
    val accountScreenshotUrl: String
)
