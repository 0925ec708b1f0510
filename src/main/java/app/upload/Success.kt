/*
 * A successful outcome holding the uploaded object's URL and key.
 */
package app.upload

data class Success(val url: String, val key: String) : Marker()
