/*
 * Fills a LazyVerticalGrid through invoke: one SpaceImageGridItem per promo image, then an add
 * tile that calls onAddClick. The caller passes its LazyGridScope from inside the grid's content
 * block.
 */
package app.space.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.State
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel

// ═══════════════════════════════════════════════════════════════════════════════
// 图片网格内容（LazyVerticalGrid 的 LazyGridScope 内容）
// ═══════════════════════════════════════════════════════════════════════════════
/**
 * 图片 + 添加按钮网格.
 * 依次列出空间图片，末尾追加"添加图片"按钮.
 */
class EditSpaceGridContent(
    private val readOnly: Boolean,
    private val itemsState: State<EditSpaceUiState>,
    private val viewModel: EditSpaceViewModel,
    private val onAddClick: () -> Unit,
) {
    operator fun invoke(scope: LazyGridScope) {
        // The list is read once, so each item receives the same list that drives itemsIndexed.
        val images = itemsState.value.promoImages
        scope.itemsIndexed(images) { index, _ ->
            SpaceImageGridItem(
                index = index,
                images = images,
                readOnly = readOnly,
                viewModel = viewModel
            )
        }
        // 添加按钮（未满 9 张且可编辑时显示）
        if (itemsState.value.promoImages.size < 9 && !readOnly) {
            // With 8 images and editing allowed, the grid has 9 cells; at 9 images, or in
            // read-only mode, the add tile is left out.
            scope.item {
                AddItemCell(onAddClick = onAddClick, itemsState = itemsState)
            }
        }
    }
}
