/*
 * Dispatches on [kind] to small one-argument callbacks for navigation options, id extraction, flag
 * setting and an enter transition. Builder kinds change the NavOptionsBuilder, PopUpToBuilder or
 * EncodingFlags passed in and return Unit, while the other kinds return a value. Kinds 5, 8, 10
 * and 25 call popUpTo with another instance of this class as its configuration (6, 9, 11 and 26),
 * so a caller names only the outer kind. Any kind without its own branch, such as 0 to 4, 18, 19
 * or anything above 27, returns a fade plus horizontal slide, both lasting 200 ms with
 * FastOutSlowInEasing, with the slide offset taken from NavArgumentLambda(12).
 */
package androidx.compose.ui.text

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.TextFieldValue
import app.serialization.EncodingFlags
import com.quavaro.fjx.data.api.SpaceMember
import com.quavaro.fjx.data.model.Space
import kotlin.coroutines.CoroutineContext
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import navigation.NavArgumentLambda

// Merged one-argument lambda bodies; [kind] selects which one runs.
class NavMiscLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each cast assumes the caller passes the type its kind expects; a mismatched argument throws
     * ClassCastException instead of being ignored.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            5 -> {
                (p1 as NavOptionsBuilder).popUpTo("orders", NavMiscLambda(6) as PopUpToBuilder.() -> Unit)
                return Unit
            }

            6 -> {
                (p1 as PopUpToBuilder).inclusive = false
                return Unit
            }

            // True only when the night bits of uiMode equal UI_MODE_NIGHT_YES; a configuration
            // whose night bits are UI_MODE_NIGHT_NO or undefined gives false.
            7 -> return ((p1 as Resources).configuration.uiMode
                    and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

            // Targets destination id 0 and removes it too, through kind 9 setting inclusive; kinds
            // 10 and 25 do the same through 11 and 26.
            8 -> {
                (p1 as NavOptionsBuilder).popUpTo(0, NavMiscLambda(9) as PopUpToBuilder.() -> Unit)
                return Unit
            }

            9 -> {
                (p1 as PopUpToBuilder).inclusive = true
                return Unit
            }

            10 -> {
                (p1 as NavOptionsBuilder).popUpTo(0, NavMiscLambda(11) as PopUpToBuilder.() -> Unit)
                return Unit
            }

            11 -> {
                (p1 as PopUpToBuilder).inclusive = true
                return Unit
            }

            // Kinds 12, 13, 16 and 17 each map a model to an id. Kind 12 is the one
            // SpaceScreenCallback passes to IndexedLambda for the content list.
            12 -> return (p1 as com.quavaro.fjx.data.model.Content).id
            13 -> return (p1 as Space).id
            14 -> {
                (p1 as PopUpToBuilder).inclusive = true
                return Unit
            }

            15 -> {
                (p1 as PopUpToBuilder).inclusive = true
                return Unit
            }

            16 -> return (p1 as Space).id
            17 -> return (p1 as SpaceMember).user.id

            20 -> {
                (p1 as EncodingFlags).enabled = true
                return Unit
            }

            21 -> {
                (p1 as EncodingFlags).enabled = true
                return Unit
            }

            22 -> {
                (p1 as EncodingFlags).enabled = true
                return Unit
            }

            // Unlike kinds 20 to 22, which only set enabled, this kind also sets pending and
            // active.
            23 -> {
                (p1 as EncodingFlags).enabled = true
                (p1 as EncodingFlags).pending = true
                (p1 as EncodingFlags).active = true
                return Unit
            }

            // Identity: returns the argument unchanged, including null.
            24 -> return p1
            25 -> {
                (p1 as NavOptionsBuilder).popUpTo(0, NavMiscLambda(26) as PopUpToBuilder.() -> Unit)
                return Unit
            }

            26 -> {
                (p1 as PopUpToBuilder).inclusive = true
                return Unit
            }

            // The only kind here that sets saveState rather than inclusive.
            27 -> {
                (p1 as PopUpToBuilder).saveState = true
                return Unit
            }

            else -> return fadeIn(tween(200, easing = FastOutSlowInEasing)).plus(
                slideInHorizontally(
                    tween(200, easing = FastOutSlowInEasing),
                    NavArgumentLambda(12) as (Int) -> Int
                )
            )

        }
    }
}
