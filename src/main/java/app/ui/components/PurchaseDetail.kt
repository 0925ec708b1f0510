package app.ui.components

/**
 * Every field is nullable, so callers must handle any missing value.
 */
internal data class PurchaseDetail(
  val orderId: String?,
  val refundDueAt: String?,
  val buyerWechatId: String?
)
