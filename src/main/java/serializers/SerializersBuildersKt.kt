/*
 * Builder functions that call constructors from the y8 package, some with a fixed extra argument,
 * plus an extension that makes a serializer accept null.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass
import y8.d_2
import y8.f0_2
import y8.k1_2
import y8.q1_2
import y8.y0_2

fun <T : Any> ListSerializer(elementSerializer: KSerializer<T>) = d_2(elementSerializer, 0)

fun <K, V> MapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>) =
    f0_2(keySerializer, valueSerializer, 1)

fun <T : Any> ContextualSerializer(
    kClass: KClass<T>,
    elementSerializer: KSerializer<T>
) = k1_2(kClass, elementSerializer)

// Only touches the shared String serializer instance; nothing is returned.
fun String.Companion.stringSerializer() {
    val serializer = q1_2.a
}

/**
 * Returns the same serializer when its descriptor already allows null, otherwise wraps it in y0_2;
 * the cast is unchecked.
 */
fun <T : Any> KSerializer<T>.nullable(): KSerializer<T?> {
    return if (descriptor.isNullable) {
        this as KSerializer<T?>
    } else {
        y0_2(this)
    }
}
