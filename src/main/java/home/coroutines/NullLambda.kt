/*
 * A function object that ignores its argument and returns null.
 */
package home.coroutines

object NullLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return null
    }
}
