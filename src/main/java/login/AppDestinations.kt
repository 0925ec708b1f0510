/*
 * Holds the fixed route strings used for navigation from the login screen. Each must equal a route
 * registered in the navigation graph.
 */
package login

/** Routes the login screen opens. */
object AppDestinations {
    const val SET_PASSWORD_PAGE = "set-password"
    const val USER_AGREEMENT_PAGE = "policy/user-agreement"
    const val PRIVACY_PAGE = "policy/privacy"
}

object AppRoutes {
    const val FORGOT_PASSWORD = "forgot-password"
}
