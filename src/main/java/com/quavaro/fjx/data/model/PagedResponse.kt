/*
 * Generic serializable page of results with paging metadata and an optional error code and
 * message; list returns contents when non-empty, otherwise items.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/**
 * Every field except ok has a default, so payloads may omit them.
 */
@Serializable
data class PagedResponse<T>(
    val ok: Boolean,
    val items: List<T> = emptyList(),
    val contents: List<T> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 20,
    val hasMore: Boolean = false,
    val code: String? = null,
    val message: String? = null,
) {
    /** 获取列表条目，兼容 items 和 contents 两种字段名 */
    val list: List<T> get() = contents.ifEmpty { items }
}
