/*
 * Wraps a NavHost whose graph NavGraphRoutes builds, starting at the "login" route and inset by
 * the Scaffold padding passed to invoke. Screens fade in over 200 ms and fade out over 150 ms. On
 * back navigation the leaving screen also slides right by a tenth of its width.
 */
package navigation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding

import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

class NavHostContent(
    val navController: AppNavigator,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // startDestination must be a route NavGraphRoutes registers. The pop-exit offset is
        // fullWidth / 10, so a 1080-pixel-wide screen moves 108 pixels right while fading.
        NavHost(
            navController = navController,
            startDestination = "login",
            modifier = Modifier.padding(innerPadding),
            enterTransition = { fadeIn(animationSpec = tween(200, easing = FastOutSlowInEasing)) },
            exitTransition = { fadeOut(animationSpec = tween(150, easing = FastOutSlowInEasing)) },
            popEnterTransition = { fadeIn(animationSpec = tween(200, easing = FastOutSlowInEasing)) },
            popExitTransition = {
                fadeOut(animationSpec = tween(150, easing = FastOutSlowInEasing)) +
                    slideOutHorizontally(animationSpec = tween(150, easing = FastOutSlowInEasing)) { fullWidth -> fullWidth / 10 }
            },
            builder = { NavGraphRoutes(navController, 1).invoke(this) },
        )
    }
}
