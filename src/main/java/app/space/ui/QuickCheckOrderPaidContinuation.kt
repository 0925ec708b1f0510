/*
 * Holds the suspended progress of SpacePromoViewModel.quickCheckOrderPaid between resumptions:
 * label and the spill fields keep its state and locals, and invokeSuspend stores the resumed
 * result and calls that method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.space.ui

import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation per quickCheckOrderPaid().
 */
class QuickCheckOrderPaidContinuation(
    @JvmField val `this_`: SpacePromoViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var label: Int = 0
    @JvmField var spillModel: SpacePromoViewModel? = null
    @JvmField var spillString: String? = null
    @JvmField var spillInt: Int = 0
    @JvmField var spillIndex: Int = 0
    @JvmField var spillCount: Int = 0
    @JvmField var result: Any? = null

    public override fun invokeSuspend(lastResult: Result<Any?>): Any? {
        result = lastResult
        // ORing in Integer.MIN_VALUE sets the top bit of label and keeps its lower bits unchanged.
        label = label or Integer.MIN_VALUE
        return `this_`.quickCheckOrderPaid(null, 0, this)
    }
}
