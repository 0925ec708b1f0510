package app.ui

import kotlin.jvm.internal.Ref

// Marks the progress flow as collected once it completes, with or without a cause.
class ProgressErrorHandler(@JvmField val `$hadFailure`: Ref.BooleanRef) : suspend (Any?, Throwable?) -> Unit {

    /**
     * The cause is not rethrown here, and ProgressCollector reads only the flag.
     */
    override suspend fun invoke(collector: Any?, cause: Throwable?) {
        `$hadFailure`.element = true
    }
}
