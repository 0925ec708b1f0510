/*
 * Draws the nickname input as a full-width, single-line OutlinedTextField. Its borders and
 * container are transparent and its text is end-aligned, so it blends into the end of a row. The
 * field is controlled: its value is taken from the state's nickname on every recomposition. Each
 * keystroke is passed to an EditProfileActionHandler, so the shown text changes only once the
 * state's nickname does.
 */
package app.ui.mine

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.AppColors
import com.quavaro.fjx.ui.screens.mine.EditProfileViewModel

@Composable
fun ProfileTextFieldContent(viewModel: EditProfileViewModel, state: State<EditProfileUiState>) {
    val uiState = state.value
    val currentValue = uiState.nickname
    val modifier = Modifier.fillMaxWidth()

    // Transparent colours for both focused and unfocused states hide the outline and background
    // entirely, so focus gives no border cue.
    val colors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = Color.Transparent,
        unfocusedBorderColor = Color.Transparent,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent
    )
    // Copying the ambient style keeps the inherited attributes and overrides only size, alignment
    // and colour.
    val textStyle = LocalTextStyle.current.copy(
        fontSize = 15.sp,
        textAlign = TextAlign.End,
        color = AppColors.TextPrimary
    )
    // The placeholder appears only while the nickname is empty.
    val placeholder: @Composable () -> Unit = {
        Text(
            "请输入昵称",
            fontSize = 15.sp,
            color = Color(4288388029L)
        )
    }

    val enabled = true
    val isError = false
    val singleLine = true

    // Keyed on the view model alone, so the same handler instance survives recompositions and is
    // rebuilt only when a different view model is passed in.
    val onValueChange = remember(viewModel) { EditProfileActionHandler(viewModel, 1) }
    OutlinedTextField(
        value = currentValue,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = false,
        textStyle = textStyle,
        label = null,
        placeholder = placeholder,
        leadingIcon = null,
        trailingIcon = null,
        prefix = null,
        suffix = null,
        supportingText = null,
        isError = isError,
        visualTransformation = androidx.compose.ui.text.input.VisualTransformation.None,
        keyboardOptions = androidx.compose.foundation.text.KeyboardOptions.Default,
        singleLine = singleLine,
        colors = colors
    )
}
