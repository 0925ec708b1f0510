/*
 * Starts payment for an order through OrdersViewModel only when the held context is an Activity.
 * With any other context, the call does nothing.
 */
package app.orders

import android.app.Activity
import android.content.Context

import com.quavaro.fjx.data.model.Order
import com.quavaro.fjx.ui.screens.order.OrdersViewModel

class PayOrderHandler(val context: Context, val viewModel: OrdersViewModel) : (Order) -> Unit {
    override fun invoke(order: Order) {
        (context as? Activity)?.let { viewModel.payOrder(it, order) }
    }
}
