package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

// ========== 用户相关 ==========

/**
 * 用户统计
 */
@Serializable
data class UserStats(
    val postsCount: Int = 0,
    val followingCount: Int = 0,
    val followersCount: Int = 0
)
