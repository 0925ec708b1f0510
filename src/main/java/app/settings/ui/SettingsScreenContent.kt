/*
 * Lays out the settings screen as a column of three sections separated by 12 dp spacers. The
 * agreements section gets only the navigator. The about section also receives the update view
 * model and its UI state. The account section holds two destructive rows with no arrow, both wired
 * to the settings view model.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quavaro.fjx.R
import com.quavaro.fjx.ui.screens.settings.SettingsViewModel
import com.quavaro.fjx.ui.screens.settings.UpdateViewModel
import theme.AppColors
import navigation.AppNavigator
import app.settings.ui.SettingsComposables.SettingsItem
import app.settings.ui.SettingsComposables.SettingsSection

@Composable
fun SettingsScreenContent(
    navigator: AppNavigator,
    updateViewModel: UpdateViewModel,
    uiState: State<UpdateUiState>,
    viewModel: SettingsViewModel,
    innerPadding: PaddingValues
) {
    // innerPadding is applied before the 12 dp inset, so the margin is measured from inside the
    // scaffold's content area rather than from the screen edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 协议卡片
        SettingsSection {
            AgreementsSectionContent(navigator)
        }

        Spacer(modifier = Modifier.height(12.dp))

        // 关于卡片
        SettingsSection {
            AboutSectionContent(navigator, updateViewModel, uiState)
        }

        Spacer(modifier = Modifier.height(12.dp))

        // 账号卡片
        SettingsSection {
            SettingsItem(
                icon = R.drawable.ic_logout,
                iconTint = AppColors.destructive,
                title = "退出登录",
                textColor = AppColors.destructive,
                showArrow = false,
                onClick = { viewModel.logout() }
            )

            // The divider is inset 46 dp from the start, so the line does not span the row's
            // leading edge.
            Divider(modifier = Modifier.padding(start = 46.dp))

            // This row does not delete the account itself. Its click only asks the view model to
            // show the password dialog.
            SettingsItem(
                icon = R.drawable.ic_delete,
                iconTint = AppColors.destructive,
                title = "注销账号",
                textColor = AppColors.destructive,
                showArrow = false,
                onClick = { viewModel.showPasswordDialog() }
            )
        }

    }
}
