package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/**
 * 用户社交数据统计响应
 */
@Serializable
data class UserStatsResponse(
    val ok: Boolean,
    val followingCount: Int = 0,     // 关注数
    val followersCount: Int = 0,     // 粉丝数
    val postsCount: Int = 0,         // 发布数
    val likesCount: Int = 0,         // 点赞数
    val code: String? = null,
    val message: String? = null
)
