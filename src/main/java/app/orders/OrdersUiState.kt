package app.orders

import com.quavaro.fjx.data.model.Order

/** 订单列表页状态 */
data class OrdersUiState(
    val orders: List<Order> = emptyList(),
    val currentTab: String = "",
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val error: String? = null,
    val page: Int = 1,
    val pendingOrderId: String? = null,
    val processingOrderId: String? = null,
    val paymentResult: PaymentResult? = null
)
