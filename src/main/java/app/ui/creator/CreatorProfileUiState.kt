/*
 * Profile screen state: a loading flag, the optional creator, its contents and an error message.
 */
package app.ui.creator

import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.CreatorProfile

data class CreatorProfileUiState(
    val isLoading: Boolean,
    val creator: CreatorProfile?,
    val contents: List<Content>,
    val error: String?,
)
