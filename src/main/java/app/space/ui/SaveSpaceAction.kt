/*
 * Saves an edited space. It first marks the view model's UI state as saving and clears any error.
 * It then sends the title, description, images and a price to the repository. Finally, it clears
 * the saving flag and records either success or the error message. Because invoke suspends, it
 * must be called from a coroutine.
 */
package app.space.ui

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel
import kotlin.math.roundToInt

class SaveSpaceAction(
    private val viewModel: EditSpaceViewModel,
    private val uiState: EditSpaceUiState,
    private val progress: Double
) {
    suspend operator fun invoke() {
        // This copy starts from the snapshot passed to the constructor. Any changes made to the
        // view model's state after this object was built are overwritten. The updates after the
        // call copy the current value instead.
        viewModel._uiState.value = uiState.copy(
            isSaving = true,
            error = null
        )
        
        // 进度乘以 100 后取整
        val progressValue = (progress * 100).roundToInt()
        
        // The price goes in cents, rounded, so 19.99 becomes 1999.
        val result = viewModel.spaceRepository.updateSpace(
            id = viewModel.spaceId,
            title = uiState.title,
            description = uiState.description,
            price = progressValue,
            coverImage = uiState.coverUrl ?: "",
            promoImages = uiState.promoImages
        )
        
        // A Result.Loading changes nothing, so isSaving stays true in that case.
        when (result) {
            is Result.Success -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isSaving = false,
                    saveSuccess = true
                )
            }
            is Result.Error -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isSaving = false,
                    error = result.message
                )
            }
            is Result.Loading -> {
            }
        }
    }
}
