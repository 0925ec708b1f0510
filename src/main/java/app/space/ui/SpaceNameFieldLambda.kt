/*
 * Binds an outlined text field to the title in an EditSpaceUiState and sends each edit to the view
 * model's onTitleChange, so the new text reaches the field only through uiState. The field spans
 * the full width, has 12dp rounded corners and keeps one container color in every state, changing
 * only its border color between focused, unfocused and disabled.
 */
package app.space.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel

@Composable
fun SpaceNameFieldLambda(
    viewModel: EditSpaceViewModel,
    readOnly: Boolean,
    uiState: State<EditSpaceUiState>
) {
    // Reading uiState.value here subscribes this composable to the state, so each title change
    // recomposes the field with the new text.
    val value = uiState.value.title
    // Keying remember on viewModel keeps the same function reference across recompositions and
    // creates a new one only when a different view model instance is passed.
    val onTitleChange: (String) -> Unit = remember(viewModel) { viewModel::onTitleChange }
    // The caller's readOnly flag is applied through enabled, so a read-only screen uses the
    // disabled container and border colors and accepts no edits.
    val enabled = !readOnly
    OutlinedTextField(
        value = value,
        onValueChange = onTitleChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        readOnly = false,
        placeholder = ChangePasswordButtonContent,
        trailingIcon = { StateLambda(uiState, 1) },
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color(0xFFF9FAFB),
            unfocusedContainerColor = Color(0xFFF9FAFB),
            disabledContainerColor = Color(0xFFF9FAFB),
            focusedBorderColor = PrimaryCharcoal,
            unfocusedBorderColor = Color(0xFFF3F4F6),
            disabledBorderColor = Color(0xFFF3F4F6)
        )
    )
}
