/*
 * Function objects that ignore their argument and return null; both kinds behave the same.
 */
package app.referral.ui

private class NullResultLambda(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?) = when (kind) {
        0 -> null
        else -> null
    }

    companion object {
        val NULL_RESULT_FIRST = NullResultLambda(0)
        val NULL_RESULT_SECOND = NullResultLambda(1)
    }
}
