/*
 * Renders the price input of the space-edit form with a fixed hint line beneath it. The price
 * shown is read from editState on each invoke, so a change to that state recomposes the field.
 * Each keystroke goes to viewModel.updatePrice and appears in the field only after it comes back
 * through editState.
 */
package app.space.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel
import theme.AppColors

internal class EditSpaceFieldContent(
    private val viewModel: EditSpaceViewModel,
    private val enabled: Boolean,
    private val editState: State<EditSpaceUiState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val state = editState.value
        // The container colour is the same in every state. Only the border changes, taking the
        // primary colour while the field is focused.
        val textFieldColors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color(0xFFF9FAFB),
            unfocusedContainerColor = Color(0xFFF9FAFB),
            disabledContainerColor = Color(0xFFF9FAFB),
            focusedBorderColor = AppColors.primary,
            unfocusedBorderColor = Color(0xFFF3F4F6),
            disabledBorderColor = Color(0xFFF3F4F6),
        )

        OutlinedTextField(
            value = state.price,
            onValueChange = viewModel::updatePrice,
            modifier = Modifier.fillMaxWidth(),
            enabled = !enabled,
            placeholder = EditSpaceLambdas.deleteLambda as @Composable () -> Unit,
            leadingIcon = EditSpaceLambdas.coverLambda as @Composable () -> Unit,
            shape = RoundedCornerShape(12.dp),
            colors = textFieldColors,
        )
        Text(
            text = "用户支付后永久加入鲸域，设置 0 为免费加入",
            modifier = Modifier.padding(top = 8.dp),
            color = Color(0xFF9CA3AF),
            fontSize = 12.sp,
        )
    }
}
