/*
 * Renders the value side of an age row: a label showing the age or a prompt, then a 16dp
 * right-pointing arrow icon, laid out in a start-aligned, vertically centred Row. The age is read
 * from the state inside the content lambda, so the row recomposes when the age changes.
 */
package app.ui.mine

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

@Composable
fun AgeValueRowContent(state: State<EditProfileUiState>) {
    val horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start
    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    val content: @Composable () -> Unit = {
        val age = state.value.age
        val stringResource = if ((age > 0)) "${age}岁" else "请选择"

        androidx.compose.material3.Text(text = stringResource, color = if ((age > 0)) AppColors.TextPrimary else Color(4288455599L), fontSize = 15.sp)
        androidx.compose.foundation.layout.Spacer(Modifier.width(8.dp))
        Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, modifier = Modifier.size(16.dp), tint = Color(4291941851L))
    }
    Row(
        modifier = Modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        content = { content() }
    )
}
