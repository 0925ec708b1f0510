/*
 * Suspend callable that runs the view model's buyContact with a null argument.
 */
package app.space.ui

import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel

internal class BuyContactContinuation(private val viewModel: SpacePromoViewModel) {
    suspend operator fun invoke() = viewModel.buyContact(null)
}
