/*
 * Wraps the view model's loadPurchaseDetail call as a no-argument suspend function object that
 * returns its result untyped.
 */
package app.space.ui

import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel

class LoadPurchaseDetailLambda(
    private val viewModel: SpacePromoViewModel
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.loadPurchaseDetail()
    }
}
