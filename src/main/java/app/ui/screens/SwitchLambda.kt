/*
 * Casts its argument by caseIndex: index 0 expects a NavOptionsBuilder and index 1 a
 * PopUpToBuilder. A mismatched argument throws ClassCastException, and other indices do nothing.
 */
package app.ui.screens

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

// Indices 0 and 1 build navigation options.
class SwitchLambda(private val caseIndex: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                (p1 as NavOptionsBuilder).popUpTo("operator/apply") { this.inclusive = true }
                Unit
            }
            1 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
        }
    }
}
