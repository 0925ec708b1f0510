/*
 * A one-argument function object that ignores its input and returns null for every kind.
 */
package app.wallet

class NullResultFunction(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> null
        else -> null
    }

    companion object {
        val NULL_FIRST = NullResultFunction(0)
        val NULL_SECOND = NullResultFunction(1)
    }
}
