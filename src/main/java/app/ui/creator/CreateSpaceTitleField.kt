/*
 * Renders the single-line title input of the space-creation form. It reads the title from the
 * shared ui state and forwards each edit to the view model's updateTitle through a kind-1 field
 * callback.
 */
package app.ui.creator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel
import theme.TextSecondary

@Composable
fun CreateSpaceTitleField(viewModel: CreateSpaceViewModel, titleState: State<CreateSpaceUiState>) {
    val title = titleState.value.title
    // The field is controlled: it shows only what the state holds, so an edit that the view model
    // does not write back to the state appears to be ignored.
    OutlinedTextField(
        value = title,
        onValueChange = remember(viewModel) { CreateSpaceFieldCallback(viewModel, 1) },
        modifier = Modifier.fillMaxWidth(),
        placeholder = CreateSpaceComposables.lambda5 as @Composable () -> Unit,
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color(0xFFF9FAFB),
            focusedBorderColor = Color(0xFF8B5CF6),
            unfocusedBorderColor = Color(0xFFE5E7EB),
        ),
    )
}
