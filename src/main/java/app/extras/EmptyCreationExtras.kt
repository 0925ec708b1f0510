package app.extras

import app.extras.b_2

/**
 * An empty [CreationExtras]; every lookup returns null.
 */
object EmptyCreationExtras : CreationExtras() {
    /**
     * Never reads extras, so every key looks up as null.
     */
    override fun <T: Any> get(key: b_2): T? = null
}
