/*
 * Shows a 300 dp tall scrolling list of ages 1 to 100, each row showing the number with a suffix;
 * tapping a row passes its age to onAgeSelected, and the row equal to selectedAge is highlighted.
 * No selection state is kept here: the caller must feed the chosen age back as selectedAge for the
 * highlight to move. The rows come from agePickerItems, which returns the LazyListScope lambda
 * that the composable remembers and hands to LazyColumn.
 */
package app.ui.mine

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
fun AgePickerLazyColumn(
    selectedAge: Int,
    onAgeSelected: (Int) -> Unit
) {
    // List content is rebuilt only when the selection or the callback changes
    val content = remember(selectedAge, onAgeSelected) {
        agePickerItems(selectedAge, onAgeSelected)
    }
    androidx.compose.foundation.lazy.LazyColumn(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .height(300.dp),
        content = content
    )
}

/**
 * Each row compares its own age with the captured selectedAge, so selectedAge 25 gives row 25 the
 * tinted background, primary color and semibold weight; a value outside 1..100, such as 0,
 * highlights no row.
 */
private fun agePickerItems(selectedAge: Int, onAgeSelected: (Int) -> Unit): LazyListScope.() -> Unit = {
    items((1..100).toList()) { age ->
        val selected = age == selectedAge
        // background and clickable come before padding, so the tint and the tap area also cover
        // the 12 dp vertical padding.
        androidx.compose.material3.Text(
            text = "${age}岁",
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .background(if (selected) theme.AppColors.primary.copy(alpha = 0.1f) else androidx.compose.ui.graphics.Color.Transparent)
                .clickable { onAgeSelected(age) }
                .padding(vertical = 12.dp),
            color = if (selected) theme.AppColors.primary else theme.AppColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}
