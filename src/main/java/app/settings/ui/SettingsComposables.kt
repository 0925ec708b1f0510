/*
 * Supplies the building blocks of the settings page: a tappable row with an icon, a title, an
 * optional subtitle and an arrow, and a white rounded card that stacks such rows. It also holds a
 * top bar used by other pages. The SettingsScreen entry here only forwards to the top-level
 * SettingsScreen with both view models supplied. JvmStatic and JvmName expose these functions as
 * static methods under fixed names.
 */
package app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.screens.IconButtonLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.ui.screens.settings.SettingsViewModel
import com.quavaro.fjx.ui.screens.settings.UpdateViewModel
import navigation.AppNavigator
import theme.AppColors

/** 设置页的行与卡片。 */
object SettingsComposables {

    /** 一行设置：图标、标题、可选副标题，右侧箭头。onClick 也收 Java 写的回调（原始 Function0）。 */
    @JvmStatic
    @JvmName("SettingsItem")
    @Composable
    fun SettingsItem(
        icon: Int,
        iconTint: Color,
        title: String,
        subtitle: String? = null,
        textColor: Color = AppColors.textPrimary,
        showArrow: Boolean = true,
        onClick: () -> Any?
    ) {
        // Clickable is applied before padding, so the whole padded row takes the tap, not only its
        // content; the value that onClick returns is discarded.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = iconTint
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Weight 1 makes the text column fill the remaining width, which keeps the arrow
            // pinned to the right edge whether or not there is a subtitle.
            Column(modifier = Modifier.weight(1f)) {
                Text(title, fontSize = 15.sp, color = textColor)
                // Only null hides the second line; an empty subtitle still renders an empty text.
                if (subtitle != null) {
                    Text(subtitle, fontSize = 12.sp, color = AppColors.textSecondary)
                }
            }
            // When showArrow is false nothing takes the arrow's place, so the row ends at the text
            // column.
            if (showArrow) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = AppColors.textHint
                )
            }
        }
    }

    /** 设置页（Java 写的重组回调按此名调用）。 */
    @JvmStatic
    @Composable
    fun SettingsScreen(navigator: AppNavigator, viewModel: SettingsViewModel, updateViewModel: UpdateViewModel) {
        // Both view models are passed explicitly, so the top-level function never falls back to
        // Hilt.
        app.settings.ui.SettingsScreen(navigator, viewModel, updateViewModel)
    }

    /** 白色圆角卡片。 */
    @JvmStatic
    @Composable
    fun SettingsSection(content: @Composable ColumnScope.() -> Unit) {
        // The background is painted in the rounded shape, but children are not clipped to it, so
        // content can reach the card's square bounds.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp)),
            content = content
        )
    }
}

/** 注销账号对话框里密码框的标签与占位文字。 */
object SettingsScreenLambdas {
    val passwordLabel: @Composable () -> Unit = { Text("当前密码") }
    val passwordPlaceholder: @Composable () -> Unit = { Text("请输入当前密码") }
}

/** 政策、订单、钱包等页的顶栏：标题与返回（IconButtonLambda 的 iconIndex 项，默认政策页的 5）。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PolicyTopBar(title: String, navController: AppNavigator, iconIndex: Int = 5) {
    // The back icon comes from IconButtonLambda, built with the navigator and iconIndex and
    // invoked with the current composer; each caller picks its icon entry through iconIndex.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { IconButtonLambda(navController, iconIndex).invoke(currentComposer, 0) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.White,
            titleContentColor = AppColors.titleColor
        )
    )
}
