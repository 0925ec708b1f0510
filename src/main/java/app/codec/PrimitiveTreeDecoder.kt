/*
 * Wraps a single JSON element for the tree reader: init pushes the "primitive" tag, currentElement
 * returns the wrapped value only for that tag, and decodeElementIndex always reports index 0.
 */
package app.codec

import serialization.JsonConfig

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement

class PrimitiveTreeDecoder(
    json: JsonConfig,
    val value: JsonElement,
    discriminator: String?
) : JsonTreeReader(json, discriminator) {

    init {
        tagStack.add("primitive")
    }

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int = 0

    override fun currentObject(): JsonElement = value

    override fun currentElement(tag: String): JsonElement {
        // Only the tag pushed in init is accepted; it is compared by reference.
        require(tag === "primitive") {
            "This input can only handle primitives with 'primitive' tag"
        }
        return value
    }
}
