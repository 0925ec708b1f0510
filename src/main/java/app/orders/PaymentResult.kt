package app.orders

/**
 * 支付结果数据类
 *
 * 订单页监听 [OrdersUiState.paymentResult] 后执行跳转
 *
 * [orderId] 订单号
 * [bizType] 业务类型（CONTACT_UNLOCK / SPACE_MEMBERSHIP），用于确定跳转目标
 * [spaceId] 空间ID，用于跳转
 * [success] 是否支付成功
 */
data class PaymentResult(
    val orderId: String,
    val bizType: String,
    val spaceId: String?,
    val success: Boolean = true
)
