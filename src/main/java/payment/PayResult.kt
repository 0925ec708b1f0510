package payment

/** 支付结果 */
data class PayResult(
    val resultStatus: String,
    val result: String,
    val memo: String
)
