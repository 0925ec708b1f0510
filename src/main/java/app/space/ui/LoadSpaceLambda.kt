/*
 * Loads one space's details from the view model's repository into the view model's editable UI
 * state. It sets the loading flag before the suspended fetch and clears it when a success or error
 * result comes back. On success, the same values fill both the editable fields and their original
 * copies before checkChanges is called.
 */
package app.space.ui

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel

/** 内部：加载空间信息 */
class LoadSpaceLambda(private val viewModel: EditSpaceViewModel) {
    
    suspend operator fun invoke() {
        // The loading flag is set before the suspend call so that the UI shows loading for the
        // whole time the fetch runs.
        viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true)

        when (val result = viewModel.spaceRepository.fetchSpaceDetail(viewModel.spaceId)) {
            is Result.Success -> {
                val space = result.data
                // 价格从分转换为元
                val priceText = (space.price / 100.0).toString()
                // Null text and image fields become empty values, so the editable and original
                // copies start out identical.
                val titleText = space.title ?: ""
                val descText = space.description ?: ""
                val promoImagesList = space.promoImages ?: emptyList()
                
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isLoading = false,
                    error = null,
                    title = titleText,
                    description = descText,
                    price = priceText,
                    coverUrl = space.coverUrl,
                    promoImages = promoImagesList,
                    auditStatus = space.auditStatus,
                    rejectReason = space.rejectReason,
                    originalTitle = titleText,
                    originalDescription = descText,
                    originalPrice = priceText,
                    originalCoverUrl = space.coverUrl,
                    originalPromoImages = promoImagesList
                )
                // This runs only after both copies are in the state, so it sees the freshly loaded
                // values.
                viewModel.checkChanges()
            }
            is Result.Error -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isLoading = false,
                    error = result.message
                )
            }
            else -> {
                // Loading state don't change, keep current loading=true
            }
        }
    }
}
