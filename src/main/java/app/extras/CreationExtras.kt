package app.extras

import app.extras.b_2

/**
 * Equality uses only the entry map, so two different subclasses holding equal entries compare
 * equal.
 */
abstract class CreationExtras {
    val extras: LinkedHashMap<b_2, Any?> = LinkedHashMap()

    /**
     * Gets a value from [CreationExtras] associated with a specific [key].
     */
    abstract operator fun <T: Any> get(key: b_2): T?

    final override fun equals(other: Any?): Boolean = other is CreationExtras && extras == other.extras

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"
}
