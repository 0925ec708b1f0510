/*
 * Renders a region picker: a header with back, title and close controls, a divider, then either a
 * load-failure panel or a scrolling list for the current level. All navigation state lives in
 * caller-owned MutableState values (level, chosen province and city, load failure). Recomposition
 * therefore follows whatever the back action, the list rows or the retry button write into them.
 * The caller supplies all three region lists.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.space.ui.PlayerToggleAction
import app.ui.ScreenLambda
import theme.AppColors

/**
 * As a ColumnScope extension it can only be called inside a Column-scoped content slot.
 */
@Composable
internal fun ColumnScope.RegionPickerSheetContent(
    provinces: List<Region>,
    cities: List<Region>,
    districts: List<Region>,
    itemContent: (Region, Region, Region) -> Unit,
    onClose: () -> Unit,
    level: MutableState<RegionLevel>,
    selectedProvince: MutableState<Region?>,
    selectedCity: MutableState<Region?>,
    loadFailed: MutableState<Boolean>,
    context: Context,
) {
    // The 500 dp cap bounds the picker's height, so long lists scroll inside the LazyColumn
    // instead of stretching the layout.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 500.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back button appears only on the CITY and DISTRICT levels, because the province
            // list is the first step.
            if (level.value != RegionLevel.PROVINCE) {
                // Going back from districts keeps the province, so the city list stays valid, but
                // clears the chosen city; going back to provinces clears the province.
                IconButton(onClick = remember(level, selectedProvince, selectedCity) { PlayerToggleAction(level, selectedProvince, selectedCity, 1) } as () -> Unit) { ChangePasswordUiState.BackIcon() }
            }
            // The when has no else branch, so it must cover every RegionLevel value; adding a
            // level needs a branch here and in the item selection below.
            val title = when (level.value) {
                RegionLevel.PROVINCE -> "选择省份"
                RegionLevel.CITY -> "选择城市"
                RegionLevel.DISTRICT -> "选择区县"
            }
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    // without the back button the title gets its own leading inset
                    .padding(start = if (level.value == RegionLevel.PROVINCE) 16.dp else 0.dp),
                color = AppColors.TitleText,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Close is always shown and only calls onClose; it leaves level and selections
            // untouched.
            IconButton(onClick = onClose) { ChangePasswordUiState.CloseIcon() }
        }
        HorizontalDivider(color = AppColors.Divider)

        // While loadFailed is true the failure panel replaces the list entirely, whatever the
        // level.
        if (loadFailed.value) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(32.dp),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("地区数据加载失败", color = AppColors.ErrorText, fontSize = 14.sp)
                    Spacer(modifier = Modifier.height(8.dp))
                    // The reload is started before the flag is cleared, so the list reappears on
                    // the next recomposition after reload is called.
                    TextButton(onClick = { MobuUserState.reload(context); loadFailed.value = false }) {
                        ChangePasswordUiState.RetryLabel()
                    }
                }
            }
        } else {
            // The caller must pass city and district lists that match the current selections,
            // since this composable only picks a list by level and does no filtering.
            val items = when (level.value) {
                RegionLevel.PROVINCE -> provinces
                RegionLevel.CITY -> cities
                RegionLevel.DISTRICT -> districts
            }
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
            ) {
                ScreenLambda(items, itemContent, level, selectedProvince, selectedCity)
            }
        }
    }
}
