@file:JvmName("AppBarKt")

package app.compose.bridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.TopAppBar as M3TopAppBar
import androidx.compose.material3.TopAppBarDefaults as M3TopAppBarDefaults

/** Bridge for Java callers of material3 `TopAppBar` (compiled name `TopAppBar-GHTll3U`). */
@OptIn(ExperimentalMaterial3Api::class)
@JvmName("TopAppBar_GHTll3U")
@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    expandedHeight: Dp = M3TopAppBarDefaults.TopAppBarExpandedHeight,
    windowInsets: WindowInsets = M3TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = M3TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) = M3TopAppBar(
    title = title, modifier = modifier, navigationIcon = navigationIcon, actions = actions,
    expandedHeight = expandedHeight, windowInsets = windowInsets, colors = colors,
    scrollBehavior = scrollBehavior,
)
