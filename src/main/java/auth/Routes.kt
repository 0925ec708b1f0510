package auth

/** Routes the password screens open. */
object Routes {
    const val RESET_PASSWORD = "forgot-password"
}
