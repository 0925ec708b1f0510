/*
 * Function object that ignores its argument and always returns null.
 */
package app.ui.mine

internal class NullResultLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return null
    }

    companion object {
        val instance = NullResultLambda()
    }
}
