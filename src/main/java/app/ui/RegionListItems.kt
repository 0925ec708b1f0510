/*
 * Adds one clickable row and one divider to a lazy list for each region of the current level. The
 * tap logic lives in RegionSelectionAction, which receives the row's region, the final callback
 * and the three state holders the picker shares.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.Region
import app.ui.components.RegionLevel
import app.ui.components.RegionSelectionAction
import theme.AppColors

/**
 * The region picker's rows for the current level: a tap picks the row's region and moves one level
 * down; on the district level the three picks go to onRegionPicked.
 */
internal fun LazyListScope.ScreenLambda(
    items: List<Region>,
    onRegionPicked: (Region, Region, Region) -> Unit,
    level: MutableState<RegionLevel>,
    selectedProvince: MutableState<Region?>,
    selectedCity: MutableState<Region?>,
) {
    items(items) { region ->
        val onClick = remember(region, onRegionPicked) {
            // The action is remembered for each row and rebuilt only when the region or
            // onRegionPicked changes. The state holders are not keys, so the same holder objects
            // are expected for the life of the list.
            RegionSelectionAction(region, onRegionPicked, level, selectedProvince, selectedCity)
        }
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(24.dp, 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1.0f) lets the name take all the width the arrow leaves, keeping the arrow at
            // the row's end.
            Text(text = region.name, modifier = Modifier.weight(1.0f), color = AppColors.text, fontSize = 15.sp)
            // No arrow at the district level
            if (level.value != RegionLevel.DISTRICT) {
                // level.value is read during composition, so moving to the district level
                // recomposes the rows without their arrows.
                Icon(
                    imageVector = Icons.Default.ChevronRight,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = AppColors.icon,
                )
            }
        }
        // The divider is inset 24dp to line up with the row's horizontal padding and drawn at half
        // the divider colour's alpha.
        HorizontalDivider(modifier = Modifier.padding(horizontal = 24.dp), color = AppColors.divider.copy(alpha = 0.5f))
    }
}
