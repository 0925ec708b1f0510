/*
 * Holds the edit-space screen state: the editable fields, flags for loading, saving and outcome,
 * and original copies of title, description, price, cover and promo images kept beside the edited
 * values; isLoading starts true.
 */
package app.space.ui

data class EditSpaceUiState(
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
    val title: String = "",
    val description: String = "",
    val price: String = "",
    val coverUrl: String? = null,
    val promoImages: List<String> = emptyList(),
    val auditStatus: String? = null,
    val rejectReason: String? = null,
    val error: String? = null,
    val saveSuccess: Boolean = false,
    val canSave: Boolean = false,
    val hasChanges: Boolean = false,
    val originalTitle: String = "",
    val originalDescription: String = "",
    val originalPrice: String = "",
    val originalCoverUrl: String? = null,
    val originalPromoImages: List<String> = emptyList(),
)
