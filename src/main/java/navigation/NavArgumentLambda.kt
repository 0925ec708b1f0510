/*
 * Supplies navigation settings as one-argument functions chosen by an integer kind. Most kinds set
 * a NavArgumentBuilder's type, default and nullability, some build fade or slide transitions from
 * an AnimatedContentTransitionScope, some add pop-up rules to a NavOptionsBuilder, and two divide
 * an integer by ten. Each branch casts its argument to the type it expects, so passing any other
 * type throws ClassCastException. Some branches build a nested block by creating an instance with
 * the next kind and invoking it: 14 relies on 15, and each even kind from 20 to 28 relies on the
 * odd kind after it.
 */
package navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

/**
 * The kind is fixed when the instance is created and invoke reads no other state, so an instance
 * always runs the same branch.
 */
class NavArgumentLambda(
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Returns the branch's last expression: Unit for branches that only assign builder fields, the
     * built transition for kinds 9, 13 and 14, and an Int for kinds 12 and 15.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0 and 1 match the images and index query arguments of the image preview
                // route in NavGraphRoutes, so a missing parameter reads as "[]" or 0.
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.StringType
                argument.defaultValue = "[]"
            }
            1 -> {
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.IntType
                argument.defaultValue = 0
            }
            2 -> {
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.StringType
            }
            3 -> {
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.StringType
            }
            4 -> {
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.StringType
            }
            5 -> {
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.StringType
            }
            6 -> {
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.StringType
            }
            7 -> {
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.StringType
            }
            8 -> {
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.StringType
                // Matches the orderId query argument of the promo route; marking it nullable is
                // what allows the null default.
                argument.nullable = true
                argument.defaultValue = null
            }
            9 -> {
                val scope = arg as AnimatedContentTransitionScope<*>
                with(scope) { fadeOut(animationSpec = tween(150, easing = FastOutSlowInEasing)) }
            }
            10 -> {
                val argument = arg as NavArgumentBuilder
                // Matches the openWechat query argument of the promo route, so a missing flag
                // reads as false.
                argument.type = NavType.BoolType
                argument.defaultValue = false
            }
            11 -> {
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.StringType
            }
            // The cast binds tighter than the division, so this is (arg as Int) / 10 with integer
            // truncation: 1080 gives 108, 1085 gives 108 and 5 gives 0.
            12 -> arg as Int / 10
            13 -> {
                val scope = arg as AnimatedContentTransitionScope<*>
                with(scope) {
                    fadeIn(animationSpec = tween(200, easing = FastOutSlowInEasing))
                }
            }
            // Same as the popExitTransition in NavHostContent: the fade and the slide run
            // together over 150 ms.
            14 -> {
                val scope = arg as AnimatedContentTransitionScope<*>
                with(scope) {
                    fadeOut(animationSpec = tween(150, easing = FastOutSlowInEasing))
                        .plus(slideOutHorizontally(animationSpec = tween(150, easing = FastOutSlowInEasing)) {
                            // The offset lambda receives the full width, and kind 15 turns 1080
                            // into 108, so the content slides right by a tenth of its width while
                            // it fades.
                            NavArgumentLambda(15).invoke(it) as Int
                        })
                }
            }
            15 -> arg as Int / 10
            16 -> {
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.StringType
            }
            17 -> {
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.StringType
            }
            18 -> {
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.StringType
            }
            19 -> {
                val argument = arg as NavArgumentBuilder
                argument.type = NavType.StringType
            }
            20 -> {
                val options = arg as NavOptionsBuilder
                // Pops back to the "login" route, and kind 21 makes the pop inclusive, so that
                // entry is removed as well.
                options.popUpTo("login") { NavArgumentLambda(21).invoke(this) }
            }
            21 -> {
                val popUpTo = arg as PopUpToBuilder
                popUpTo.inclusive = true
            }
            22 -> {
                val options = arg as NavOptionsBuilder
                // Kinds 22, 24, 26 and 28 each pop up to the destination whose id is 0, and the
                // odd kind after each one makes the pop inclusive.
                options.popUpTo(0) { NavArgumentLambda(23).invoke(this) }
            }
            23 -> {
                arg as PopUpToBuilder
                // After the cast statement the parameter is smart-cast, so inclusive is set on arg
                // directly.
                arg.inclusive = true
            }
            24 -> {
                val options = arg as NavOptionsBuilder
                options.popUpTo(0) { NavArgumentLambda(25).invoke(this) }
            }
            25 -> {
                val popUpTo = arg as PopUpToBuilder
                popUpTo.inclusive = true
            }
            26 -> {
                val options = arg as NavOptionsBuilder
                options.popUpTo(0) { NavArgumentLambda(27).invoke(this) }
            }
            27 -> {
                val popUpTo = arg as PopUpToBuilder
                popUpTo.inclusive = true
            }
            28 -> {
                val options = arg as NavOptionsBuilder
                options.popUpTo(0) { NavArgumentLambda(29).invoke(this) }
            }
            else -> {
                // Kind 28 invokes kind 29, which lands here, and every other unlisted kind also
                // reaches this branch, so it must be given a PopUpToBuilder.
                val popUpTo = arg as PopUpToBuilder
                popUpTo.inclusive = true
            }
        }
    }
}
