package payment

/** 联系方式订单创建结果 */
data class ContactOrderInfo(val orderId: String, val orderInfo: String)
