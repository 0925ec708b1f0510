/*
 * Turns a numeric action id into one view-model call, usable wherever a () -> Unit handler is
 * expected.
 */
package app.space.ui

import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel

internal class SpacePromoActions(
    private val viewModel: SpacePromoViewModel,
    private val actionId: Int,
) : () -> Unit {
    override fun invoke() {
        // Any id other than 0, 1 or 2 runs loadFeed.
        when (actionId) {
            0 -> viewModel.refreshContactStatus()
            1 -> viewModel.loadData()
            2 -> viewModel.toggleFollow()
            else -> viewModel.loadFeed()
        }
    }
}
