/*
 * Adapts text edits to the view model: kind 0 updates the title, and any other kind updates the
 * body text.
 */
package app.ui.creator

import com.quavaro.fjx.ui.screens.creator.EditContentViewModel

internal class EditContentCallback(
    private val viewModel: EditContentViewModel,
    private val kind: Int,
) : (String) -> Unit {
    override operator fun invoke(value: String) {
        if (kind == 0) viewModel.updateTitle(value) else viewModel.updateText(value)
    }
}
