package payment

/** 空间加入订单结果：已是成员 或 返回支付信息 */
data class SpaceJoinOrderInfo(
    val isMember: Boolean,
    val orderId: String?,
    val orderInfo: String?
)
