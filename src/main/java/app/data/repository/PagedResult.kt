package app.data.repository

/** 分页数据容器 */
data class PagedResult(
    val items: List<Any>,
    val hasMore: Boolean,
    val total: Int
)
