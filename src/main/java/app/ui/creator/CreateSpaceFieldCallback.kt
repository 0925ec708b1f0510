/*
 * Adapts one untyped value-change callback to the matching view-model update for a single form
 * field.
 */
package app.ui.creator

import android.net.Uri
import com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel

// kind selects the target: 0 cover, 1 title, 2 description, anything else price.
class CreateSpaceFieldCallback(
    private val viewModel: CreateSpaceViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // A null Uri is dropped, which leaves the current cover unchanged.
            0 -> (p1 as Uri?)?.let { viewModel.selectCover(it) }
            1 -> viewModel.updateTitle(p1 as String)
            2 -> viewModel.updateDescription(p1 as String)
            else -> viewModel.updatePrice(p1 as String)
        }
    }
}
