/*
 * Starts joining a paid space: it sets the joining flag, then asks the Alipay repository for an
 * order for the space. If the server already reports membership, it marks the user as a member and
 * calls onPaid. Otherwise it opens the returned order string through an ACTION_VIEW intent and
 * records the pending order id, or shows a toast when no string came back. The joining flag is
 * cleared in finally on every path.
 */
package app.space.ui

import android.content.Intent
import android.net.Uri
import com.quavaro.fjx.ui.screens.space.SpaceDetailViewModel

class SpaceDetailPayAction(
    private val viewModel: SpaceDetailViewModel,
    private val initialState: SpaceDetailUiState,
    // Handed over by the caller; the payment flow does not read it.
    private val mode: Int,
    private val onPaid: () -> Unit,
    private val activity: android.app.Activity
) {
    suspend fun invoke() {
        // Builds from the caller's snapshot rather than the current state, so any changes made
        // after that snapshot are overwritten.
        viewModel._uiState.value = initialState.copy(joining = true)
        try {
            val orderInfo = viewModel.alipayRepository.joinSpaceOrder(viewModel.spaceId)
            if (orderInfo.isMember) {
                viewModel._uiState.value = viewModel._uiState.value.copy(isMember = true, joining = false)
                onPaid()
            } else {
                val orderString = orderInfo.orderInfo
                if (orderString != null) {
                    // The order id is stored before the external payment view is launched.
                    viewModel.pendingPayOrderId = orderInfo.orderId
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(orderString)))
                } else {
                    android.widget.Toast.makeText(activity, "\u670d\u52a1\u7aef\u672a\u8fd4\u56de\u652f\u4ed8\u4fe1\u606f", android.widget.Toast.LENGTH_SHORT).show()
                    viewModel._uiState.value = viewModel._uiState.value.copy(joining = false)
                }
            }
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working, and the finally block still clears
            // the joining flag.
            if (e is kotlinx.coroutines.CancellationException) throw e
            android.widget.Toast.makeText(activity, "\u652f\u4ed8\u5f02\u5e38: " + e.message, android.widget.Toast.LENGTH_SHORT).show()
            viewModel.pendingPayOrderId = null
        } finally {
            // Also runs after a payment view has been launched, so joining is already false while
            // the user pays outside the app.
            viewModel._uiState.value = viewModel._uiState.value.copy(joining = false)
        }
    }
}
