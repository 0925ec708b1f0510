/*
 * Keeps pollOrderStatus's saved locals, poll count and label between suspensions. invokeSuspend
 * stores the delivered result and re-enters pollOrderStatus with this object.
 */
package app.space.ui

import com.quavaro.fjx.ui.screens.space.SpaceDetailViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Coroutine continuation for [SpaceDetailViewModel.pollOrderStatus]. */
class PollOrderStatusContinuation(
    @JvmField val viewModel: SpaceDetailViewModel,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    @JvmField var orderId: String? = null
    @JvmField var maxAttempts: Int = 0
    @JvmField var intervalMs: Int = 0
    @JvmField var result: Any? = null
    @JvmField var pollingViewModel: SpaceDetailViewModel? = null
    @JvmField var pollCount: Int = 0
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The top bit of label is set before re-entry; the null and 0 arguments are passed
        // alongside this object holding the saved state.
        this.label = label or Int.MIN_VALUE
        return viewModel.pollOrderStatus(null, 0, this)
    }
}
