/*
 * Holds one creator search result; only id is required, and other fields fall back to null, zero
 * or false when absent.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/**
 * With no SerialName annotations, each property name is its serialized key.
 */
@Serializable
data class CreatorSearchItem(
    val id: String,                    // 用户内部ID
    val displayId: String? = null,       // 用户可见ID
    val nickname: String? = null,
    val avatar: String? = null,
    val followersCount: Int = 0,
    val isFollowed: Boolean = false,
    // 地区信息
    val provinceName: String? = null,  // 省/直辖市名称
    val cityName: String? = null,      // 市级名称
    val districtName: String? = null   // 区县名称
)
