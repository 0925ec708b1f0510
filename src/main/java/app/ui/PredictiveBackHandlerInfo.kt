/*
 * Same shape as BackHandlerInfo: an owner paired with a composite key.
 */
package app.ui

data class PredictiveBackHandlerInfo(val owner: Any,
    val compositeKey: Long) : h4.a_2()
