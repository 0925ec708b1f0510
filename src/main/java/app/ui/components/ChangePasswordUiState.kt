/*
 * Groups three parameterless composables in one internal object, so code in the module reaches
 * them through ChangePasswordUiState.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** The region picker's back and close icons and its retry label, drawn as the app's others are. */
internal object ChangePasswordUiState {
    @Composable
    fun BackIcon() {
        // The back icon keeps Material's default size and tint.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }

    @Composable
    fun CloseIcon() {
        // The close icon is shrunk to 20dp and tinted with the app's icon colour.
        Icon(Icons.Default.Close, contentDescription = "关闭", modifier = Modifier.size(20.dp), tint = AppColors.icon)
    }

    @Composable
    fun RetryLabel() {
        // The retry label uses the default text style of wherever it is placed.
        Text("重试")
    }
}
