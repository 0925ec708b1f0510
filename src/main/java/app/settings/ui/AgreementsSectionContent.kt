/*
 * Adds three agreement rows to the caller's column, each opening a NavigationCallback with its own
 * code: 9, 10 and 11 in order. Indented dividers sit only between rows, so nothing follows the
 * last one.
 */
package app.settings.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screens.NavigationCallback
import com.quavaro.fjx.R
import navigation.AppNavigator
import theme.AppColors

@Composable
fun ColumnScope.AgreementsSectionContent(navigator: AppNavigator) {
    // Each callback is remembered against the navigator, so recomposition reuses it until the
    // navigator instance changes.
    SettingsComposables.SettingsItem(R.drawable.ic_document, AppColors.IconTint, "用户服务协议",
        onClick = remember(navigator) { NavigationCallback(navigator, 9) })
    // The 46dp start inset leaves the divider clear of the row's icon column.
    Divider(Modifier.padding(start = 46.dp))
    SettingsComposables.SettingsItem(R.drawable.ic_shield, AppColors.IconTint, "隐私政策",
        onClick = remember(navigator) { NavigationCallback(navigator, 10) })
    Divider(Modifier.padding(start = 46.dp))
    SettingsComposables.SettingsItem(R.drawable.ic_info, AppColors.IconTint, "免责声明",
        onClick = remember(navigator) { NavigationCallback(navigator, 11) })
}
