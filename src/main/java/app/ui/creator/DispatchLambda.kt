/*
 * Packs many small callbacks into one function object whose kind field picks the branch: id
 * extractors, navigation option blocks, pop-up settings, a fixed grid span, integer mappings, a
 * shake keyframe curve and a divider drawing. The navigation kinds 1, 4, 22 and 27 build a nested
 * DispatchLambda of kind 2, 5, 23 or 28 to configure popUpTo. Most branches cast item without a
 * check, so the wrong argument type for a kind throws ClassCastException. Any kind not listed,
 * such as 13 to 16 or one above 28, takes the else branch, which expects a NavOptionsBuilder.
 */
package app.ui.creator

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.quavaro.fjx.data.api.ContactUnlockItem
import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.FollowUser
import com.quavaro.fjx.data.model.User
import kotlin.collections.first
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

// Several single-argument callbacks sharing one class; [kind] selects which one runs.
class DispatchLambda(val kind: Int) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        when (this.kind) {
            0 -> return (item as ContactUnlockItem).id
            1 -> {
                val navOptions = item as NavOptionsBuilder
                // Kinds 1, 4 and 22 pop up to a route with a nested kind (2, 5, 23) that sets inclusive;
                // only kind 2 sets it false.
                navOptions.popUpTo("my-spaces") { DispatchLambda(2).invoke(this) }
                return Unit
            }
            2 -> {
                val popUpTo = item as PopUpToBuilder
                popUpTo.inclusive = false
                return Unit
            }
            3 -> {
                // The cast only checks that item is an Int, and a non-Int throws; the value is
                // otherwise ignored.
                item as Int
                return Unit
            }
            4 -> {
                val navOptions = item as NavOptionsBuilder
                navOptions.popUpTo("creator/apply") { DispatchLambda(5).invoke(this) }
                return Unit
            }
            5 -> {
                val popUpTo = item as PopUpToBuilder
                popUpTo.inclusive = true
                return Unit
            }
            6, 7, 8, 9 -> {
                // Kinds 6 to 9 ignore item and return a span of two grid columns.
                return GridItemSpan(2)
            }
            10 -> {
                val idx = item as Int
                // Kinds 10 and 11 negate the index, so 3 maps to -3 and 0 stays 0.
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
            17 -> {
                // Kinds 17 to 19, like kind 0, return the id of the cast item.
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
            20 -> {
                // Kinds 20 and 21 do nothing and return Unit.
                return Unit
            }
            21 -> {
                return Unit
            }
            22 -> {
                val navOptions = item as NavOptionsBuilder
                navOptions.popUpTo("login") { DispatchLambda(23).invoke(this) }
                return Unit
            }
            23 -> {
                val popUpTo = item as PopUpToBuilder
                popUpTo.inclusive = true
                return Unit
            }
            24 -> {
                @Suppress("UNCHECKED_CAST")
                val keyframes = item as KeyframesSpec.KeyframesSpecConfig<Float>
                // Over 400 ms the value swings to -10 and 10 twice, then to -5 and 5, and settles
                // at 0; each offset is in milliseconds from the start.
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
                    // Draws a 1 dp line along the top edge, from x 0 to the full width, in a fixed
                    // color at 10 percent alpha.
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
                val navOptions = item as NavOptionsBuilder
                // Pops up to 0 with kind 28, which sets inclusive, then sets launchSingleTop.
                navOptions.popUpTo(0) { DispatchLambda(28).invoke(this) }
                navOptions.launchSingleTop = true
                return Unit
            }
            28 -> {
                val popUpTo = item as PopUpToBuilder
                popUpTo.inclusive = true
                return Unit
            }
            else -> {
                // Pops to destination id 0 inclusively, as kind 27 does, but without setting
                // launchSingleTop.
                val navOptions = item as NavOptionsBuilder
                navOptions.popUpTo(0) { inclusive = true }
                return Unit
            }
        }
    }
}
