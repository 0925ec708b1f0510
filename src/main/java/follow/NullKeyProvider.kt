/*
 * Holds one shared key function that returns null for any item.
 */
package follow

internal object NullKeyProvider {
    val instance: (Any?) -> Any? = { null }
}
