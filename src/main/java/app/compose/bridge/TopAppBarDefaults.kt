/*
 * Java-callable entry point for material3's top app bar colors. Its one method passes five colors
 * by name to TopAppBarDefaults.topAppBarColors and returns the result.
 */
package app.compose.bridge

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.TopAppBarDefaults as M3TopAppBarDefaults

/**
 * Bridge for Java callers of material3 `TopAppBarDefaults.topAppBarColors(…)` (compiled name
 * `topAppBarColors-zjMxDiM`); Java reads `INSTANCE` and `$stable` as on the library object.
 */
@OptIn(ExperimentalMaterial3Api::class)
object TopAppBarDefaults {
    /**
     * It is composable because the library function is. A color left at Color.Unspecified falls
     * back to the library default. Passing by name keeps each color on its own slot, whatever
     * order the library declares them in.
     */
    @JvmName("topAppBarColors_zjMxDiM")
    @Composable
    fun topAppBarColors(
        containerColor: Color = Color.Unspecified,
        scrolledContainerColor: Color = Color.Unspecified,
        navigationIconContentColor: Color = Color.Unspecified,
        titleContentColor: Color = Color.Unspecified,
        actionIconContentColor: Color = Color.Unspecified,
    ): TopAppBarColors = M3TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = scrolledContainerColor,
        navigationIconContentColor = navigationIconContentColor,
        titleContentColor = titleContentColor,
        actionIconContentColor = actionIconContentColor,
    )
}
