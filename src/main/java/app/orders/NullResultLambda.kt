/*
 * A single-argument function that ignores its input and always returns null; it is shared through
 * INSTANCE.
 */
package app.orders

class NullResultLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        val INSTANCE: NullResultLambda = NullResultLambda()
    }
}
