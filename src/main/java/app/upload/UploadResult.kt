/*
 * Holds one upload outcome: a success flag and optional url, key and message.
 */
package app.upload

data class UploadResult(
    val ok: Boolean,
    val url: String? = null,
    val key: String? = null,
    val message: String? = null
)
