package auth

import navigation.AppNavigator

/** A destination the auth screens name rather than give as a route string. */
sealed class NavigationTarget(val route: String) {
    object Login : NavigationTarget("login")
}

fun AppNavigator.navigateTo(target: NavigationTarget) {
    navigate(target.route)
}
