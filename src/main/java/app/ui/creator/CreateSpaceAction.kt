/*
 * Submits a new space from the form, holding the view model's submitting flag while the request
 * runs. On success it confirms the chosen cover, flags the space list for refresh and stores the
 * new id; every failure becomes an error message instead.
 */
package app.ui.creator

import com.quavaro.fjx.data.api.CreateSpaceRequest
import com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel

internal class CreateSpaceAction(
    private val viewModel: CreateSpaceViewModel,
    private val form: CreateSpaceUiState,
    private val priceFen: Int,
) {
    suspend operator fun invoke() {
        // Clears any earlier error before the request so a stale message is not shown while
        // submitting.
        viewModel._uiState.value = viewModel._uiState.value.copy(isSubmitting = true, error = null)
        try {
            val response = viewModel.spaceApi.createSpace(
                CreateSpaceRequest(
                    price = priceFen,
                    title = form.title.trim(),
                    description = form.description.trim().ifEmpty { null },
                    coverUrl = form.coverUrl,
                )
            )
            val space = response.space
            // A response marked ok but carrying no space is still a failure; the throw below sends
            // it to the same catch as network errors.
            if (response.ok && space != null) {
                // 已选择封面时确认上传，失败不影响创建结果
                form.coverUrl?.let { coverUrl ->
                    try {
                        viewModel.imageUploadUtil.confirmUpload(listOf(coverUrl))
                    } catch (e: Exception) {
                    }
                }
                // 标记创空间列表需要刷新
                viewModel.refreshManager.setFlag("NEED_REFRESH_SPACE_LIST")
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isSubmitting = false,
                    createSuccess = true,
                    createdSpaceId = space.id,
                )
            } else throw Exception(response.message ?: "创建失败")
        } catch (e: Exception) {
            val msg = e.message ?: "创建失败"
            // Example: a message containing CREATOR_NOT_APPROVED is replaced with the
            // creator-verification hint, while any other message is shown unchanged.
            val friendly = if ("CREATOR_NOT_APPROVED" in msg) "请先完成达人认证并通过审核" else msg
            viewModel._uiState.value = viewModel._uiState.value.copy(isSubmitting = false, error = friendly)
        }
    }
}
