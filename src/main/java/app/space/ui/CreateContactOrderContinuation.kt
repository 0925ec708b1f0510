/*
 * Suspend callable that forwards straight to the view model's createContactOrder, with no
 * arguments.
 */
package app.space.ui

import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel

internal class CreateContactOrderContinuation(private val viewModel: SpacePromoViewModel) {
    suspend operator fun invoke() = viewModel.createContactOrder()
}
