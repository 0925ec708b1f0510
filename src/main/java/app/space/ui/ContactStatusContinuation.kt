/*
 * Carries the suspended state of the promo model's fetchContactStatusAndUpdate, meaning its resume
 * result and a state label, and on each resume re-enters that function with itself.
 */
package app.space.ui

import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContactStatusContinuation(
    val promoModel: SpacePromoViewModel,
    continuation: Continuation<*>
) : ContinuationImpl(continuation as Continuation<Any?>) {

    lateinit var model: SpacePromoViewModel
    var result: Any? = null

    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flag the state as resumed before re-entering the suspend function
        this.state = this.state or Int.MIN_VALUE
        // The function gets this object back, so it can read the stored result and label instead
        // of starting over.
        return this.promoModel.fetchContactStatusAndUpdate(this)
    }

}
