/*
 * Renders a labelled outlined text input whose text belongs to the caller: it shows value and
 * reports edits through onValueChange, storing nothing itself. An optional header row above the
 * field holds the label, with a red asterisk when isRequired, and a length counter that appears
 * only while isError is set and maxLength is given. Edits longer than maxLength are dropped before
 * they reach the caller, and the colours for the focused, unfocused, disabled and error states
 * come from AppColors.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/**
 * placeholder has no default value, so every caller must pass it, even if only as null.
 */
@Composable
fun FjxTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String?,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    isRequired: Boolean = false,
    maxLength: Int? = null,
    isError: Boolean = false,
) {
    // fillMaxWidth is added to the caller's modifier, so the column always spans the available
    // width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Label with optional counter
        if (label != null || isError && maxLength != null) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                if (label != null) {
                    Text(
                        text = buildAnnotatedString {
                            append(label)
                            // The asterisk gets its own span, so only it takes the error colour
                            // while the label text keeps TextLabel.
                            if (isRequired) { append(" "); withStyle(SpanStyle(color = AppColors.Error)) { append("*") } }
                        },
                        color = AppColors.TextLabel, fontSize = 14.sp, fontWeight = FontWeight.Medium,
                    )
                } else {
                    // With no label, this weighted spacer fills the row so the counter still sits
                    // at the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                }
                if (isError && maxLength != null) {
                    // Shows the current length against the limit: for example, 7 characters with
                    // maxLength 20 gives "7/20".
                    Text(text = "${value.length}/$maxLength", color = AppColors.TextSecondary, fontSize = 12.sp)
                }
            }
            // This gap is added only when the header row is drawn, so a field with no header has
            // no top space.
            Spacer(modifier = Modifier.height(8.dp))
        }

        // The length check in onValueChange drops any edit that would exceed maxLength. With
        // maxLength 10, a paste that makes 12 characters never reaches the caller, so value stays
        // unchanged and the field keeps showing the old text. A null maxLength lets every edit
        // through.
        OutlinedTextField(
            value = value, onValueChange = { newVal -> if (maxLength == null || newVal.length <= maxLength) onValueChange(newVal) },
            modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = AppColors.TextPrimary, unfocusedTextColor = AppColors.TextPrimary,
                disabledTextColor = AppColors.TextDisabled, errorTextColor = AppColors.TextPrimary,
                focusedContainerColor = Color.White, unfocusedContainerColor = Color.White,
                disabledContainerColor = AppColors.DisabledContainer, errorContainerColor = Color.White,
                cursorColor = AppColors.Primary, errorCursorColor = AppColors.Error,
                focusedBorderColor = AppColors.Primary, unfocusedBorderColor = AppColors.Border,
                disabledBorderColor = AppColors.Border, errorBorderColor = AppColors.Error,
            ),
            textStyle = MaterialTheme.typography.bodyMedium,
            placeholder = { if (placeholder != null) Text(text = placeholder) },
            leadingIcon = leadingIcon, trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = singleLine, maxLines = maxLines, enabled = enabled, isError = isError,
        )
    }
}
