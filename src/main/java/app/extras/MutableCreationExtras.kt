package app.extras

import app.extras.b_2

/**
 * [CreationExtras] that allows you to modify values associated with keys.
 */
class MutableCreationExtras : CreationExtras {
    /**
     * Creates a new instance of [MutableCreationExtras] with an elements
     * of `initialExtras` [CreationExtras].
     */
    constructor(initialExtras: CreationExtras = EmptyCreationExtras) : super() {
        // Entries are copied once; later changes to initialExtras do not show up here.
        extras.putAll(initialExtras.extras)
    }

    /**
     * inserts a [key]-[t] pair into a set of [CreationExtras].
     */
    operator fun <T: Any> set(key: b_2, t: T?) {
        // A null value is kept as an entry rather than removing the key, so it still counts in
        // equals.
        extras[key] = t
    }

    override fun <T: Any> get(key: b_2): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }
}
