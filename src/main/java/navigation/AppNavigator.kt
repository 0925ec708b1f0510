package navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import java.lang.ref.WeakReference

/**
 * The app's navigation controller: a NavHostController with the Compose and dialog navigators, as
 * rememberNavController makes it, plus the few calls the screens use by their own names.
 */
open class AppNavigator(context: Context) : NavHostController(context) {

    init {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }

    /** navigate(route, builder) under the name the screens call. */
    fun k(route: String, builder: NavOptionsBuilder.() -> Unit) {
        navigate(route, builder)
    }

    fun navigateBack(): Boolean = popBackStack()

    fun goBack(): Boolean = popBackStack()

    /** To login, keeping one login entry on the back stack (after a logout). */
    fun toLogin() {
        navigate("login") { popUpTo("login") { inclusive = true } }
    }

    companion object {
        private var current: WeakReference<NavHostController>? = null

        /** The app's controller, once the graph is set up. */
        val currentNavigator: NavHostController? get() = current?.get()

        /** Keeps a weak reference to the app's controller. */
        fun init(context: Context, navController: NavHostController) {
            current = WeakReference(navController)
        }

        /** The compiled form of navigate(route) with default options (mask 6): navigate(route). */
        @JvmStatic
        fun navigate(navController: NavHostController, route: String, navOptions: NavOptions?, mask: Int) {
            navController.navigate(route, navOptions)
        }

        @JvmStatic
        fun navigateTo(navController: NavHostController, route: String, navOptions: NavOptions?, mask: Int) {
            navController.navigate(route, navOptions)
        }

        @JvmStatic
        fun navigateWithDefaults(navController: NavHostController, route: String, navOptions: NavOptions?, mask: Int) {
            navController.navigate(route, navOptions)
        }
    }
}

/** rememberNavController for the app's controller, saved and restored the same way. */
@Composable
fun rememberAppNavigator(): AppNavigator {
    val context = LocalContext.current
    return rememberSaveable(
        saver = Saver<AppNavigator, android.os.Bundle>(
            save = { it.saveState() },
            restore = { AppNavigator(context).apply { restoreState(it) } }
        )
    ) { AppNavigator(context) }
}
