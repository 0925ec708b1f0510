/*
 * Lays out the space-creation form as a padded column of four labelled FormItem rows: title,
 * description, join price and cover image, spaced 20dp apart. The same view model and UI state are
 * handed down to each field, and only the cover row receives the click handler. Title and price
 * are the only rows marked required, and only the price row adds a hint.
 */
package app.ui.creator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ClickHandler
import com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel

@Composable
fun ColumnScope.CreateSpaceFormContent(
    viewModel: CreateSpaceViewModel,
    uiState: State<CreateSpaceUiState>,
    coverHandler: ClickHandler
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        FormItem("鲸域名称", required = true) {
            CreateSpaceTitleField(viewModel, uiState)
        }
        FormItem("鲸域简介") {
            CreateSpaceDescriptionField(viewModel, uiState)
        }
        FormItem("加入价格", required = true, hint = "用户需支付此金额才能加入鲸域") {
            // PriceInputContent returns a function, and the trailing () invokes it here so the
            // price input is emitted inside this FormItem.
            PriceInputContent(viewModel, uiState)()
        }
        FormItem("封面图") {
            // Same pattern as the price row: the returned content is invoked in place, with
            // coverHandler handling taps on the picker.
            CoverPickerContent(coverHandler, uiState)()
        }
    }
}
