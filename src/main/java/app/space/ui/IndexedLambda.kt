/*
 * Defines a Function1 on Kotlin's Lambda base whose branch is picked by index, with five
 * preallocated companion instances that callers reuse instead of allocating new ones.
 */
package app.space.ui

import kotlin.jvm.internal.Lambda

// Shared one-argument lambda instances; every variant yields null.
class IndexedLambda(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The index only picks a branch, so any index, even one outside 0 to 4, gives the same
        // result.
        when (index) {
            0 -> return null
            1 -> return null
            2 -> return null
            3 -> return null
            else -> return null
        }
    }

    companion object {
        @JvmField
        val INDEX0 = IndexedLambda(1, 0)

        @JvmField
        val INDEX1 = IndexedLambda(1, 1)

        @JvmField
        val INDEX2 = IndexedLambda(1, 2)

        @JvmField
        val INDEX3 = IndexedLambda(1, 3)

        @JvmField
        val INDEX4 = IndexedLambda(1, 4)
    }
}
