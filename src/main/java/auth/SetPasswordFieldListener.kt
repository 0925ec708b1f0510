/*
 * Sends one field callback to the set-password view model, with index choosing the field and the
 * kind of event.
 */
package auth

import com.quavaro.fjx.ui.screens.auth.SetPasswordViewModel

/**
 * Indices 0 and 2 expect a String and the others a Boolean. A mismatched argument throws
 * ClassCastException.
 */
internal class SetPasswordFieldListener(private val index: Int, private val model: SetPasswordViewModel) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (index) {
            0 -> model.updatePassword(it as String)
            1 -> model.setPasswordFocused(it as Boolean)
            2 -> model.updateConfirmPassword(it as String)
            else -> model.setConfirmFocused(it as Boolean)
        }
    }
}
