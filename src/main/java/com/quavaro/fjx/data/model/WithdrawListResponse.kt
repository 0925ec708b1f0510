package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

/** 提现记录列表响应。 */
@Serializable
data class WithdrawListResponse(
    val ok: Boolean,
    val items: List<WithdrawRecord> = emptyList(),
    val contents: List<WithdrawRecord> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 20,
    val code: String? = null,
    val message: String? = null,
) {
    /** 优先使用 `contents`，为空时回退到 `items`。 */
    val list: List<WithdrawRecord> get() = if (contents.isNotEmpty()) contents else items
}
