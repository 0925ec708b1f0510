/*
 * A function object that ignores its argument and returns null. invoke never reads kind.
 */
package app.ui.creator

class NullLambda(
    val kind: Int
) : (Any?) -> Any? {
    companion object {
        @JvmField
        val returnsNullFirst = NullLambda(0)

        @JvmField
        val returnsNullSecond = NullLambda(1)
    }

    override fun invoke(p1: Any?): Any? = null
}
