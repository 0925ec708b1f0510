/*
 * Pays one order from the orders screen, keeping progress in the view model's _uiState. It marks
 * the order pending, reloads it from the server with getOrderDetail, and stops early if the status
 * or price has changed. It then gets an order string from alipayRepository based on bizType and
 * passes it to alipayHelper.payV2 on the IO dispatcher. For result 9000 it polls the server,
 * reloads the list and publishes a PaymentResult. Toasts and state writes run in the caller's
 * coroutine context.
 */
package app.orders

import android.app.Activity
import android.widget.Toast
import com.quavaro.fjx.data.model.Order
import com.quavaro.fjx.ui.screens.order.OrdersViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun payOrder(model: OrdersViewModel, order: Order, activity: Activity) {
    val flow = model._uiState
    // The UI sees pendingOrderId while this order is in flight. Each early return below resets it
    // to null, and so does the catch block.
    flow.value = flow.value.copy(pendingOrderId = order.id)
    try {
        val orderDetailResponse = model.orderApi.getOrderDetail(order.id)
        val serverOrder = orderDetailResponse.order
        if (orderDetailResponse.ok && serverOrder != null) {
            // Only a server status of exactly "CREATED" may go ahead. Any other status clears the
            // list, resets page to 1 and reloads, because the shown list is stale.
            if (serverOrder.status != "CREATED") {
                Toast.makeText(activity, "订单状态已变更，请刷新", Toast.LENGTH_SHORT).show()
                flow.value = flow.value.copy(orders = emptyList(), page = 1, pendingOrderId = null)
                model.loadOrders()
                return
            }
            // A changed price stops the payment without a reload, so the user can review the new
            // amount.
            if (serverOrder.priceUpdated) {
                Toast.makeText(activity, "价格已更新，请确认后再支付", Toast.LENGTH_SHORT).show()
                flow.value = flow.value.copy(pendingOrderId = null)
                return
            }

            // Stays null when bizType matches neither branch or spaceId is null. Both cases end at
            // the failure toast below.
            var orderString: String? = null
            when (serverOrder.bizType) {
                "SPACE_MEMBERSHIP" -> {
                    val spaceId = serverOrder.spaceId
                    if (spaceId != null) {
                        // The join call can report that the user is already a member. Then no
                        // payment is needed and the list is refreshed instead.
                        val joinOrder = model.alipayRepository.joinSpaceOrder(spaceId)
                        if (joinOrder.isMember) {
                            Toast.makeText(activity, "已加入该鲸域", Toast.LENGTH_SHORT).show()
                            flow.value = flow.value.copy(orders = emptyList(), page = 1, pendingOrderId = null)
                            model.loadOrders()
                            return
                        }
                        orderString = joinOrder.orderInfo
                    }
                }
                "CONTACT_UNLOCK" -> {
                    val spaceId = serverOrder.spaceId
                    if (spaceId != null) {
                        orderString = model.alipayRepository.fetchOrderInfo(spaceId)
                    }
                }
            }

            if (orderString == null) {
                Toast.makeText(activity, "获取支付信息失败", Toast.LENGTH_SHORT).show()
                flow.value = flow.value.copy(pendingOrderId = null)
                return
            }

            // Only payV2 is moved to Dispatchers.IO. withContext returns its result to the
            // caller's context for the toasts and state updates that follow.
            val payResult = withContext(Dispatchers.IO) {
                model.alipayHelper.payV2(
                    activity,
                    orderString,
                    true,
                )
            }

            when (payResult.resultStatus) {
                "9000" -> {
                    // The payment is confirmed with the server before the result is shown.
                    flow.value = flow.value.copy(pendingOrderId = null, processingOrderId = order.id)
                    // Polling may return null. processingOrderId is cleared on the next line
                    // whatever the outcome.
                    val status = model.pollOrderStatus(order.id)
                    flow.value = flow.value.copy(processingOrderId = null)

                    // With no PAID status from polling, a result is still published, built only
                    // from the server and local order fields. For spaceId the first non-null wins:
                    // if serverOrder.spaceId and serverOrder.space are null and order.spaceId is
                    // "s1", the result gets "s1".
                    if (status == null || status.status != "PAID") {
                        Toast.makeText(activity, "支付成功，正在跳转...", Toast.LENGTH_SHORT).show()
                        flow.value = flow.value.copy(orders = emptyList(), page = 1)
                        model.loadOrders()
                        flow.value = flow.value.copy(
                            paymentResult = PaymentResult(
                                orderId = serverOrder.id,
                                bizType = serverOrder.bizType,
                                spaceId = serverOrder.spaceId ?: serverOrder.space?.id ?: order.spaceId ?: order.space?.id,
                            ),
                        )
                        return
                    }

                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show()
                    flow.value = flow.value.copy(orders = emptyList(), page = 1)
                    model.loadOrders()
                    // Polled fields take priority here, and each one falls back to the server
                    // order.
                    flow.value = flow.value.copy(
                        paymentResult = PaymentResult(
                            orderId = status.orderId ?: serverOrder.id,
                            bizType = status.bizType ?: serverOrder.bizType,
                            spaceId = status.spaceId ?: serverOrder.spaceId ?: serverOrder.space?.id ?: order.spaceId ?: order.space?.id,
                        ),
                    )
                }
                "6001" -> {
                    Toast.makeText(activity, "取消支付", Toast.LENGTH_SHORT).show()
                    flow.value = flow.value.copy(pendingOrderId = null)
                }
                else -> {
                    Toast.makeText(activity, "支付失败: ${payResult.memo}", Toast.LENGTH_SHORT).show()
                    flow.value = flow.value.copy(pendingOrderId = null)
                }
            }
        } else {
            // Shows the server's message if there is one, otherwise a fixed text.
            Toast.makeText(activity, orderDetailResponse.message ?: "获取订单详情失败", Toast.LENGTH_SHORT).show()
            flow.value = flow.value.copy(pendingOrderId = null)
        }
    } catch (e: Exception) {
        // Rethrowing lets coroutine cancellation propagate instead of being shown as a payment
        // error.
        if (e is CancellationException) throw e
        Toast.makeText(activity, "支付异常: ${e.message}", Toast.LENGTH_SHORT).show()
        // Clears both ids, because an exception can also come while polling sets
        // processingOrderId.
        flow.value = flow.value.copy(pendingOrderId = null, processingOrderId = null)
    }
}
