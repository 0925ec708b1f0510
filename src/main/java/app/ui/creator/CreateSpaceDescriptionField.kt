/*
 * Renders the multi-line description input of the space-creation form. It reads the current text
 * from the shared ui state and sends each edit to the view model through a field callback of kind
 * 2.
 */
package app.ui.creator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
fun CreateSpaceDescriptionField(viewModel: CreateSpaceViewModel, descriptionState: State<CreateSpaceUiState>) {
    val description = descriptionState.value.description
    // The field is controlled: it shows only what the state holds, so typed text appears only
    // after updateDescription writes it back.
    OutlinedTextField(
        value = description,
        onValueChange = remember(viewModel) { CreateSpaceFieldCallback(viewModel, 2) },
        modifier = Modifier.fillMaxWidth().height(120.dp),
        placeholder = CreateSpaceComposables.lambda6 as @Composable () -> Unit,
        singleLine = false,
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color(0xFFF9FAFB),
            focusedBorderColor = Color(0xFF8B5CF6),
            unfocusedBorderColor = Color(0xFFE5E7EB),
        ),
    )
}
