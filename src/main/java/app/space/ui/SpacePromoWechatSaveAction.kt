/*
 * Saves a space's WeChat contact settings through updateSpace and copies them into the promo UI
 * state only if the response is ok. A failed response or an exception sets an error instead, and
 * the state's settings stay unchanged.
 */
package app.space.ui

import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel

class SpacePromoWechatSaveAction(
    private val wechatEnabled: Boolean,
    private val displayOrder: Int,
    private val viewModel: SpacePromoViewModel
) {
    suspend fun invoke() {
        try {
            val spaceIdToSave = viewModel._uiState.value.spaceId
            val resp = viewModel.spaceApi.updateSpace(
                spaceIdToSave,
                com.quavaro.fjx.data.api.UpdateSpaceRequest(wechatEnabled = wechatEnabled, wechatPriceCents = displayOrder)
            )
            if (resp.ok) {
                viewModel._uiState.value = viewModel._uiState.value.copy(contactEnabled = wechatEnabled, contactPriceCents = displayOrder)
                android.util.Log.d("SpacePromoVM", "\u4fdd\u5b58\u5fae\u4fe1\u8bbe\u7f6e\u6210\u529f")
            } else {
                // When the response carries no message, a fixed fallback text is used.
                viewModel._uiState.value = viewModel._uiState.value.copy(error = resp.message ?: "\u4fdd\u5b58\u5931\u8d25")
            }
        } catch (e: Exception) {
            // Every caught exception becomes a fixed prefix followed by its message.
            viewModel._uiState.value = viewModel._uiState.value.copy(error = "\u4fdd\u5b58\u5931\u8d25: " + e.message)
        }
    }
}
