/*
 * Value type that pairs an owner object with a composite key.
 */
package app.ui

data class BackHandlerInfo(val owner: Any,
    val compositeKey: Long) : h4.a_2()
