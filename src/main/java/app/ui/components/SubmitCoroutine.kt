/*
 * Updates caller-owned state holders for an order submission, picking a SubmitState and, in some
 * branches, reading the order through fetchCurrentOrder.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import java.util.Objects

private suspend fun SubmitCoroutine(
    disabled: Boolean,
    initialOrderId: String?,
    instantMatchEnabled: Boolean,
    disabledmodePolling: Boolean,
    fetchCurrentOrder: suspend () -> PurchaseDetail?,
    purchaseDisableStatus: String?,
    pendingOrder: Boolean,
    editable: MutableState<SubmitState>,
    message: MutableState<String?>,
    title: MutableState<String?>,
    buyerWechatId: MutableState<String>,
    logoUrl: MutableState<Boolean>,
    description: MutableState<String>,
    pollingBlock: MutableState<String>,
) {
    if (!disabled) return
    Objects.toString(editable.value)
    // A SUBMIT or WAITING state that already has a message is left as is, so repeated calls don't
    // fetch again.
    if ((editable.value === SubmitState.SUBMIT || editable.value === SubmitState.WAITING) && message.value != null) {
        Objects.toString(editable.value)
        return
    }
    // The message and SUBMIT state are set before the suspending fetch, so they are visible while
    // it runs.
    if (instantMatchEnabled && initialOrderId != null) {
        message.value = initialOrderId
        editable.value = SubmitState.SUBMIT
        val result = fetchCurrentOrder()
        title.value = result?.status
        buyerWechatId.value = result?.buyerWechatId ?: ""
    } else {
        // If polling is off or the status is "REFUNDED", everything resets to CONFIRM with no
        // message.
        if (!disabledmodePolling || purchaseDisableStatus == "REFUNDED") {
            editable.value = SubmitState.CONFIRM
            logoUrl.value = false
            description.value = ""
            pollingBlock.value = ""
            message.value = null
            return
        }
        val oldMessage = message.value
        val result = fetchCurrentOrder()
        // The order id from the fetch comes first, then the earlier message, then initialOrderId.
        val resolvedTxHash = result?.orderId ?: oldMessage ?: initialOrderId
        message.value = resolvedTxHash
        title.value = result?.status
        buyerWechatId.value = result?.buyerWechatId ?: ""
        // buyerWechatId was just set from the fetch, so a result with a buyer id gives WAITING
        // even without pendingOrder.
        editable.value = if (pendingOrder || !buyerWechatId.value.isNullOrEmpty()) {
            SubmitState.WAITING
        } else {
            SubmitState.SUBMIT
        }
    }
}
