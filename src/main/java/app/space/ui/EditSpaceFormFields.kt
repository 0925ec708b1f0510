/*
 * Lays out the edit-space form: an optional cover preview, text fields for name, description and
 * price, a three-column grid of promo images with an add cell, and an error line. Every field
 * reads from uiState and writes back through the view model's update methods. When locked is true,
 * the fields are disabled and the add and delete controls are hidden. New images come from a
 * system multi-content picker, and the picked list is capped to the remaining slots.
 */
package app.space.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.CoverImage
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel

/** 编辑鲸域：封面预览、名称、简介、价格、宣传图（最多 9 张） */
@Composable
internal fun EditSpaceFormFields(uiState: EditSpaceUiState, viewModel: EditSpaceViewModel, locked: Boolean) {
    val context = LocalContext.current
    // GetMultipleContents returns the picked content URIs, or an empty list when the user cancels;
    // an empty list is ignored.
    val promoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        val room = 9 - viewModel.uiState.value.promoImages.size
        // Reads the view model's live state rather than the uiState parameter, so the count is
        // current when the picker returns. Example: with 7 images and 5 picked, room is 2 and only
        // the first 2 URIs are uploaded; with 9 images, room is 0 and nothing is sent.
        if (uris.isNotEmpty() && room > 0) viewModel.uploadPromoImages(context, uris.take(room))
    }

    // The preview appears only once a cover URL is set.
    uiState.coverUrl?.let { url ->
        CoverImage(url = url, title = uiState.title, modifier = Modifier.fillMaxWidth().height(160.dp).clip(RoundedCornerShape(12.dp)))
    }
    // The 2-20 hint and the length counter are display only; this code passes every edit to
    // updateTitle without checking its length.
    FormCard(title = "鲸域名称", hint = "2-20字", required = true, disabled = locked) {
        OutlinedTextField(
            value = uiState.title,
            onValueChange = viewModel::updateTitle,
            enabled = !locked,
            singleLine = true,
            placeholder = EditSpaceLambdas.saveLambda as @Composable () -> Unit,
            supportingText = { Text("${uiState.title.length}/20") },
            modifier = Modifier.fillMaxWidth()
        )
    }
    FormCard(title = "鲸域简介", disabled = locked) {
        OutlinedTextField(
            value = uiState.description,
            onValueChange = viewModel::updateDescription,
            enabled = !locked,
            minLines = 3,
            placeholder = EditSpaceLambdas.cancelLambda as @Composable () -> Unit,
            modifier = Modifier.fillMaxWidth()
        )
    }
    // Price stays a string here; the decimal keyboard only shapes the input, and any parsing is
    // left to updatePrice.
    FormCard(title = "加入价格", hint = "单位：元", required = true, disabled = locked) {
        OutlinedTextField(
            value = uiState.price,
            onValueChange = viewModel::updatePrice,
            enabled = !locked,
            singleLine = true,
            leadingIcon = EditSpaceLambdas.coverLambda as @Composable () -> Unit,
            placeholder = EditSpaceLambdas.deleteLambda as @Composable () -> Unit,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth()
        )
    }
    FormCard(title = "宣传图", hint = "${uiState.promoImages.size}/9", disabled = locked) {
        // Appends a null add cell after the images only while there are fewer than 9 and the form
        // is unlocked. Example: 4 images give 5 cells, which chunk into rows of 3 and 2.
        val cells = uiState.promoImages.map { it as String? } + if (uiState.promoImages.size < 9 && !locked) listOf(null) else emptyList()
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            cells.chunked(3).forEachIndexed { row, rowCells ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // row * 3 + col recovers the index in promoImages; the add cell is always
                    // last, so it never shifts the index of an image.
                    rowCells.forEachIndexed { col, url ->
                        val index = row * 3 + col
                        Box(Modifier.weight(1f).aspectRatio(1f).clip(RoundedCornerShape(8.dp))) {
                            if (url == null) {
                                Box(
                                    Modifier.fillMaxWidth().aspectRatio(1f).clickable { promoLauncher.launch("image/*") },
                                    contentAlignment = Alignment.Center
                                ) { Icon(Icons.Filled.Add, contentDescription = "添加图片", tint = Color(0xFF9CA3AF)) }
                            } else {
                                CoverImage(url = url, title = null, modifier = Modifier.fillMaxWidth().aspectRatio(1f))
                                // Delete is offered only when the form is unlocked, and it removes
                                // the image by its grid index.
                                if (!locked) {
                                    Icon(
                                        Icons.Filled.Close,
                                        contentDescription = "删除",
                                        tint = Color.White,
                                        modifier = Modifier.align(Alignment.TopEnd).padding(4.dp).size(18.dp)
                                            .clickable { viewModel.removePromoImage(index) }
                                    )
                                }
                            }
                        }
                    }
                    // Empty weighted boxes pad a short row so each cell keeps one-third of the
                    // width; in the 4-image example the second row gets one.
                    repeat(3 - rowCells.size) { Box(Modifier.weight(1f)) }
                }
            }
        }
    }
    // Errors show below the form; a null error draws nothing.
    uiState.error?.let { Text(it, color = Color(0xFFEF4444), fontSize = 13.sp) }
}
