/*
 * Passes the owner's progress handler a flow built from the owner's channel, and throws unless
 * ProgressErrorHandler ran during that call.
 */
package app.ui

import kotlin.jvm.internal.Ref

class ProgressCollector(@JvmField val owner: ProgressOwner) : suspend (l8.f0_2) -> Unit {

    override suspend fun invoke(`$this$launch`: l8.f0_2) {
        // A disabled owner skips both the handler and the check.
        if (!owner.isEnabled()) {
            return
        }
        val hadFailure = Ref.BooleanRef()
        owner.progressHandler(o8.m_2(o8.b_2(owner.channel!!, true),
            ProgressErrorHandler(hadFailure)))

        // The handler must have drained the flow to its end
        if (hadFailure.element) {
            return
        }
        throw IllegalStateException("You must collect the progress flow")
    }
}
