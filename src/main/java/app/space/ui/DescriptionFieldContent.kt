/*
 * Shows a multi-line description box bound to EditSpaceUiState, with a character counter beneath
 * it. The text is read from descriptionState on each recomposition, and every edit goes to
 * viewModel.updateDescription. The view model's state therefore holds the value, and the field
 * only changes once that state does. isReadOnly disables the field.
 */
package app.space.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel

class DescriptionFieldContent(
    private val viewModel: EditSpaceViewModel,
    private val isReadOnly: Boolean,
    private val descriptionState: androidx.compose.runtime.State<EditSpaceUiState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read once so that the field and the counter below show the same snapshot of the
        // description.
        val currentDescription = descriptionState.value.description
        // The container colour is the same whether the field is focused, unfocused or disabled, so
        // a read-only field differs only in its border. The box is 120 dp tall and shows at most
        // five lines.
        OutlinedTextField(
            value = currentDescription,
            onValueChange = viewModel::updateDescription,
            modifier = Modifier.fillMaxWidth().height(120.dp),
            enabled = !isReadOnly,
            placeholder = EditSpaceLambdas.cancelLambda as @Composable () -> Unit,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color(0xFFF9FAFB),
                unfocusedContainerColor = Color(0xFFF9FAFB),
                disabledContainerColor = Color(0xFFF9FAFB),
                focusedBorderColor = AppColors.Primary,
                unfocusedBorderColor = Color(0xFFF3F4F6),
                disabledBorderColor = Color(0xFFF3F4F6)
            ),
            maxLines = 5
        )
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp, end = 12.dp),
            contentAlignment = androidx.compose.ui.Alignment.CenterEnd
        ) {
            // The counter shows the length against a fixed 200, e.g. 45 characters read 45/200;
            // this composable does not trim input itself.
            Text(
                text = "${currentDescription.length}/200",
                color = Color(0xFFD1D5DB),
                fontSize = 12.sp
            )
        }
    }
}
