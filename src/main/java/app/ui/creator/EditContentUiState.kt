/*
 * Holds edit-content screen state; a title is required only for HOME_SHORT_VIDEO content.
 */
package app.ui.creator

import com.quavaro.fjx.data.model.Content

data class EditContentUiState(
    val content: Content?,
    val title: String,
    val text: String,
    val isLoading: Boolean,
    val isSaving: Boolean,
    val saveSuccess: Boolean,
    val error: String?
) {
    /**
     * Null content passes; whitespace-only titles fail.
     */
    public val hasValidTitle: Boolean
        get() = this.content?.type != "HOME_SHORT_VIDEO" || this.title.trim().isNotEmpty()
}
