package app.ui.creator

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.ui.mine.JsonEntryLambda
import com.quavaro.fjx.data.api.ContactUnlockItem
import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.FollowUser
import com.quavaro.fjx.data.model.User
import kotlinx.serialization.KSerializer
import kotlin.collections.first
import kotlin.reflect.KClass
import m3.m0_2
import m3.y0_2
import b5.b_2
import y8.b1_2
import u8.c_2
import serializers.a_2
import w3.h_2

// Several single-argument callbacks sharing one class; [kind] selects which one runs.
class DispatchLambda(val kind: Int) : (Any?) -> Any? {

    /**
     * Each kind casts item to its own type; a wrong type throws ClassCastException.
     */
    override fun invoke(item: Any?): Any? {
        when (this.kind) {
            0 -> return (item as ContactUnlockItem).id
            1 -> {
                val navOptions = item as m0_2
                // Kinds 1, 4 and 22 pass a route to b with a nested kind (2, 5, 23) that sets a;
                // only kind 2 sets it false.
                navOptions.b("my-spaces", DispatchLambda(2))
                return Unit
            }
            2 -> {
                val popUpTo = item as y0_2
                popUpTo.a = false
                return Unit
            }
            3 -> {
                // Only checks that item is an Int; anything else throws.
                item as Int
                return Unit
            }
            4 -> {
                val navOptions = item as m0_2
                navOptions.b("creator/apply", DispatchLambda(5))
                return Unit
            }
            5 -> {
                val popUpTo = item as y0_2
                popUpTo.a = true
                return Unit
            }
            // Ignores item; always spans 2.
            6, 7, 8, 9 -> {
                return GridItemSpan(2)
            }
            10 -> {
                // Negates, so 3 gives -3; Int.MIN_VALUE overflows back to itself.
                val idx = item as Int
                return -idx
            }
            11 -> {
                val idx = item as Int
                return -idx
            }
            12 -> {
                val idx = item as Int
                return idx
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val type = item as KClass<Any>
                // Tries b_2.p first, then c_2 only when b1_2.c accepts the type; otherwise null.
                val serializer: KSerializer<Any>? = b_2.p(type)
                return serializer ?: (if (b1_2.c(type)) c_2(type) else null)
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val type = item as KClass<Any>
                var serializer: KSerializer<Any>? = b_2.p(type)
                if (serializer == null) {
                    serializer = if (b1_2.c(type)) c_2(type) else null
                }
                // Same lookup as kind 13, wrapped by a_2.d; a missing serializer stays null.
                return if (serializer != null) a_2.d(serializer) else null
            }
            15 -> {
                // Kinds 15 and 16 read only the first element; an empty list throws
                // NoSuchElementException.
                val args = item as List<*>
                @Suppress("UNCHECKED_CAST")
                return h_2(args.first() as KSerializer<Any?>, 0)
            }
            16 -> {
                val args = item as List<*>
                @Suppress("UNCHECKED_CAST")
                return h_2(args.first() as KSerializer<Any?>, 1)
            }
            17 -> {
                val it = item as FollowUser
                return it.id
            }
            18 -> {
                val it = item as User
                return it.id
            }
            19 -> {
                val item2 = item as Content
                return item2.id
            }
            // Kinds 20 and 21 ignore item.
            20 -> {
                return Unit
            }
            21 -> {
                return Unit
            }
            22 -> {
                val navOptions = item as m0_2
                navOptions.b("login", DispatchLambda(23))
                return Unit
            }
            23 -> {
                val popUpTo = item as y0_2
                popUpTo.a = true
                return Unit
            }
            24 -> {
                @Suppress("UNCHECKED_CAST")
                val keyframes = item as KeyframesSpec.KeyframesSpecConfig<Float>
                // 400 ms in all: ±10 every 50 ms up to 200 ms, then ±5, then a 100 ms return to 0.
                keyframes.durationMillis = 400
                with(keyframes) {
                    0.0f at 0
                    -10.0f at 50
                    10.0f at 100
                    -10.0f at 150
                    10.0f at 200
                    -5.0f at 250
                    5.0f at 300
                    0.0f at 400
                }
                return Unit
            }
            25, 26 -> {
                val drawScope = item as DrawScope
                with(drawScope) {
                    // A 1 dp line along the top edge, full width, at 10% alpha.
                    drawLine(
                        color = Color(4293675161L).copy(alpha = 0.1f),
                        start = Offset(0.0f, 0.0f),
                        end = Offset(size.width, 0.0f),
                        strokeWidth = 1.dp.toPx()
                    )
                }
                return Unit
            }
            27 -> {
                val navOptions = item as m0_2
                // Passes 0 with kind 28, which sets a to true, then sets b.
                navOptions.a(0, DispatchLambda(28))
                navOptions.b = true
                return Unit
            }
            28 -> {
                val popUpTo = item as y0_2
                popUpTo.a = true
                return Unit
            }
            else -> {
                // Any kind above 28, or below 0, lands here.
                val navOptions = item as m0_2
                navOptions.a(0, JsonEntryLambda(0))
                return Unit
            }
        }
    }
}
