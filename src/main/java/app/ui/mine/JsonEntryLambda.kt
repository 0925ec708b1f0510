/*
 * Packs four unrelated single-argument callbacks into one class, and the constructor's kind picks
 * the branch on every call. Kind 0 sets a BooleanFlag to true. Kind 1 maps an UnlockedContact to
 * its id. Kind 2 fills a descriptor builder with one deferred entry per JSON element type. Any
 * other kind renders a map entry as text.
 */
package app.ui.mine

import app.codec.JsonQuoting
import app.json.CollectionDescriptorSupplier
import app.serialization.DeferredDescriptor
import app.serialization.DescriptorBuilder
import app.state.BooleanFlag
import com.quavaro.fjx.ui.screens.mine.UnlockedContact
import kotlinx.serialization.json.JsonElement

// Shared single-argument callback; [kind] selects which body runs.
class JsonEntryLambda(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // Each branch casts arg to the type it expects without checking, so passing the wrong
        // argument type for a kind throws ClassCastException.
        when (kind) {
            0 -> {
                (arg as BooleanFlag).value = true
                return Unit
            }
            1 -> {
                val contact = arg as UnlockedContact
                return contact.id
            }
            2 -> {
                // Registers a deferred descriptor for each JSON element kind.
                val builder = arg as DescriptorBuilder
                // The five entries are added in a fixed order under the names shown, one per JSON
                // element type.
                DescriptorBuilder.addElement(builder, "JsonPrimitive", DeferredDescriptor(androidx.compose.runtime.tooling.a_2(26)))
                DescriptorBuilder.addElement(builder, "JsonNull", DeferredDescriptor(androidx.compose.runtime.tooling.a_2(27)))
                DescriptorBuilder.addElement(builder, "JsonLiteral", DeferredDescriptor(androidx.compose.runtime.tooling.a_2(28)))
                DescriptorBuilder.addElement(builder, "JsonObject", DeferredDescriptor(CollectionDescriptorSupplier(1)))
                DescriptorBuilder.addElement(builder, "JsonArray", DeferredDescriptor(CollectionDescriptorSupplier(0)))
                return Unit
            }
            else -> {
                // The key must be a String and the value a JsonElement. The result is the key as
                // written by JsonQuoting.appendQuoted, followed by a colon and the element's
                // toString output.
                val entry = arg as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                JsonQuoting.appendQuoted(builder, key)
                return builder.append(':').append(value).toString()
            }
        }
    }
}
