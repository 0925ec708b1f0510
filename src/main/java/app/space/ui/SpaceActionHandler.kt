/*
 * A function object that acts on a string according to a fixed action code: 0 shows the string as
 * a short toast, 1 navigates to its detail route, and any other code opens login.
 */
package app.space.ui

import android.widget.Toast

import navigation.AppNavigator

class SpaceActionHandler(
    private val navigator: AppNavigator,
    private val action: Int
) : (String) -> Unit {
    override fun invoke(param: String) {
        when (action) {
            0 -> { Toast.makeText(navigator.context, param, Toast.LENGTH_SHORT).show() }
            1 -> navigator.navigate("detail/$param")
            2 -> navigator.navigate("login")
            else -> navigator.navigate("login")
        }
    }
}
