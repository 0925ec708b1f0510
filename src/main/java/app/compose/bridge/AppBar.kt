@file:JvmName("AppBarKt")

package app.compose.bridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.TopAppBar as M3TopAppBar
import androidx.compose.material3.TopAppBarDefaults as M3TopAppBarDefaults

/**
 * Bridge for Java callers of material3 `TopAppBar` (compiled name `TopAppBar-GHTll3U`). The slots
 * take the compiled lambda types, so a holder's ComposableLambda passes as it is; each is called
 * inside the slot with the current composer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@JvmName("TopAppBar_GHTll3U")
@Composable
fun TopAppBar(
    title: Function2<Composer, Int, Any?>,
    modifier: Modifier = Modifier,
    navigationIcon: Function2<Composer, Int, Any?> = { _, _ -> },
    actions: Function3<RowScope, Composer, Int, Any?> = { _, _, _ -> },
    expandedHeight: Dp = M3TopAppBarDefaults.TopAppBarExpandedHeight,
    windowInsets: WindowInsets = M3TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = M3TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) = M3TopAppBar(
    title = { title(currentComposer, 0) }, modifier = modifier,
    navigationIcon = { navigationIcon(currentComposer, 0) },
    actions = { actions(this, currentComposer, 0) },
    expandedHeight = expandedHeight, windowInsets = windowInsets, colors = colors,
    scrollBehavior = scrollBehavior,
)
