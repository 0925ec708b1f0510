/*
 * Adds two settings rows to the caller's column, split by an indented divider. The first row
 * builds a NavigationCallback from the navigator and code 12. The second row's subtitle reads
 * updateState, and its click builds a ComposableHolder from the update view model and 1.
 */
package app.settings.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screens.NavigationCallback
import com.quavaro.fjx.R
import com.quavaro.fjx.ui.screens.settings.UpdateViewModel
import navigation.AppNavigator
import theme.AppColors

@Composable
fun ColumnScope.AboutSectionContent(
    navigator: AppNavigator,
    updateViewModel: UpdateViewModel,
    updateState: State<UpdateUiState>
) {
    // remember keyed on navigator keeps one callback object across recompositions and rebuilds it
    // only when a different navigator is passed.
    SettingsComposables.SettingsItem(R.drawable.ic_info, AppColors.IconTint, "关于我们", "涪鲸享 v1.0.2",
        onClick = remember(navigator) { NavigationCallback(navigator, 12) })
    Divider(Modifier.padding(start = 46.dp))
    // Reading updateState.value here makes the subtitle recompose with the state, and it shows the
    // checking text only while isChecking is true.
    SettingsComposables.SettingsItem(R.drawable.ic_refresh, AppColors.IconTint, "检查更新",
        if (updateState.value.isChecking) "检查中..." else "当前版本 v1.0.2",
        onClick = remember(updateViewModel) { ComposableHolder(updateViewModel, 1) })
}
