/*
 * Reads a JSON array through the tree reader by using positions as tags: elementName turns an
 * index into its decimal string, and currentElement parses that string back to fetch the element.
 */
package app.codec

import serialization.JsonConfig

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

class ArrayTreeDecoder(
    json: JsonConfig,
    val array: JsonArray
) : JsonTreeReader(json, null) {
    val size: Int = array.content.size
    var index: Int = -1

    /**
     * Starts from index -1, so the first call yields 0; after size - 1 every call returns -1, and
     * an empty array returns -1 at once.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        val current = index
        if (current < size - 1) {
            val next = current + 1
            index = next
            return next
        }
        return -1
    }

    override fun currentElement(tag: String): JsonElement {
        return array.content[Integer.parseInt(tag)]
    }

    override fun elementName(descriptor: SerialDescriptor, index: Int): String {
        return index.toString()
    }

    override fun currentObject(): JsonElement = array
}
