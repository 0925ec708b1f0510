package login

/** The two ways to log in, one per tab of the login screen. */
enum class LoginMode {
    SMS,
    PASSWORD
}
