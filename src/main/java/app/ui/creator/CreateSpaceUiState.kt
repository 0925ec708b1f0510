/*
 * Holds the create-space form state, with blank defaults from the no-argument constructor, and
 * derives whether submitting is allowed.
 */
package app.ui.creator

import android.net.Uri

data class CreateSpaceUiState(
    val title: String,
    val description: String,
    val priceYuan: String,
    val coverUri: Uri?,
    val coverUrl: String?,
    val isUploading: Boolean,
    val isSubmitting: Boolean,
    val error: String?,
    val createSuccess: Boolean,
    val createdSpaceId: String?,
) {
    constructor() : this("", "", "", null, null, false, false, null, false, null)

    /**
     * Title is trimmed but price is not, so a title of only spaces blocks submit while a price of
     * " " passes.
     */
    val canSubmit: Boolean
        get() = title.trim().isNotEmpty() &&
            priceYuan.isNotEmpty() &&
            !isUploading &&
            !isSubmitting
}
