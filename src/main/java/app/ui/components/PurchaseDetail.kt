/*
 * Holds nullable order, refund-due, buyer and status strings; status defaults to null.
 */
package app.ui.components

data class PurchaseDetail(
  val orderId: String?,
  val refundDueAt: String?,
  val buyerWechatId: String?,
  val status: String? = null
)
