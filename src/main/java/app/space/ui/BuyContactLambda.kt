/*
 * Wraps the promo view model's contact purchase as a suspend call that returns a Result.
 */
package app.space.ui

import android.app.Activity
import android.content.Context

import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel

internal class BuyContactLambda(
    private val context: Context,
    private val viewModel: SpacePromoViewModel
) :
    suspend () -> Result<Unit> {
    override suspend operator fun invoke(): Result<Unit> = if (context is Activity) {
        // The map drops the purchase's success value and keeps only success or failure.
        viewModel.buyContact(context).map { }
    } else {
        Result.failure(Exception("Context is not Activity"))
    }
}
