/*
 * Renders one row of a lazy list as either an order card or a contact-unlock record, depending on
 * the kind fixed at construction. Each public constructor pairs a kind with matching item, view
 * model and UI state types, and stores them in untyped fields. invoke casts them back by kind,
 * looks up the row by index, and reads the current UI state to flag the row whose id is being paid
 * or confirmed.
 */
package app.orders

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.space.ui.MultiActionCallback
import app.ui.creator.ContactUnlocksUiState
import app.ui.creator.UnlockItem
import com.quavaro.fjx.data.api.ContactUnlockItem
import com.quavaro.fjx.data.model.Order
import com.quavaro.fjx.ui.screens.creator.ContactUnlocksViewModel
import com.quavaro.fjx.ui.screens.order.OrdersViewModel

/**
 * 列表项内容：kind 0 为订单卡片，kind 1 为联系方式解锁记录
 */
class OrdersListItemContent : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // Kind 0 is set only by the order constructor and kind 1 only by the unlock constructor,
        // so each branch's casts match what was stored.
        when (kind) {
            0 -> {
                val viewModel = viewModel as OrdersViewModel
                // p2 is the row index and must lie within items.
                val order = items[p2] as Order
                val uiState = uiState.value as OrdersUiState
                // Comparing ids flags only the order in progress: pendingOrderId 7 marks just the
                // order with id 7 as paying.
                OrderCard(order = order, onShowDetail = ActionLambda(viewModel, 0), onPay = PayOrderHandler(context, viewModel), isPaying = uiState.pendingOrderId == order.id, isConfirming = uiState.processingOrderId == order.id)
            }
            else -> {
                val item = items[p2] as ContactUnlockItem
                val uiState = uiState.value as ContactUnlocksUiState
                UnlockItem(item = item, isConfirming = uiState.confirmingId == item.id, onCall = ActionLambda(context, 2), onConfirm = MultiActionCallback(2, viewModel as ContactUnlocksViewModel, item))
            }
        }
    }

    private val kind: Int

    private val items: List<Any>

    constructor(context: Context, uiState: State<OrdersUiState>, viewModel: OrdersViewModel, items: List<Order>) : this(0, items, context, uiState, viewModel)

    private val context: Context

    private val uiState: State<Any>

    private val viewModel: Any

    /**
     * Callers reach this only through the two public constructors, which choose the kind.
     */
    private constructor(kind: Int, items: List<Any>, context: Context, uiState: State<Any>, viewModel: Any) {
        this.kind = kind
        this.items = items
        this.context = context
        this.uiState = uiState
        this.viewModel = viewModel
    }

    constructor(items: List<ContactUnlockItem>, context: Context, viewModel: ContactUnlocksViewModel, uiState: State<ContactUnlocksUiState>) : this(1, items, context, uiState, viewModel)

}
