/*
 * The suppressions allow extending the internal coroutine base class. The fields keep
 * refreshContent's locals and its progress between suspension points.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.space.ui

import com.quavaro.fjx.ui.screens.space.MySpaceDetailViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension state of MySpaceDetailViewModel.refreshContent; resuming re-enters refreshContent.
 */
class RefreshContentContinuation(
    @JvmField val viewModel: MySpaceDetailViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedViewModel: Any? = null
    @JvmField var savedResponse: Any? = null
    @JvmField var result: Any? = null
    /**
     * label records which suspension point to resume at, and its high bit acts as a separate flag.
     */
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this continuation as resuming, so refreshContent can reuse
        // this object rather than start a fresh call.
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (viewModel::refreshContent as (Continuation<Any?>) -> Any?)(this)
    }
}
