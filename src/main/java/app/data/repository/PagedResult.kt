package app.data.repository

/** 分页数据容器 */
data class PagedResult<T>(
    val items: List<T>,
    val hasMore: Boolean,
    val total: Int
)
