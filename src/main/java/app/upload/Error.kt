/*
 * A failed outcome carrying its message, as a Marker subtype.
 */
package app.upload

data class Error(val message: String) : Marker()
