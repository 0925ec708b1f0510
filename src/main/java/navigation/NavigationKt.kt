/*
 * Builds the app's root navigation screen with Jetpack Compose. navHost creates a navigation
 * controller, hands it to AppNavigator once, and watches the current back stack entry to read the
 * active route. When that route is in bottomBarRoutes, the Scaffold slides in BottomNavBar, which
 * draws one ModernNavItem per tab and reports taps back to navHost. Each item animates its colors
 * toward the selected or unselected look, and navHost navigates only when the tapped tab differs
 * from the current route.
 */
@file:JvmName("NavigationKt")

package navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import theme.AppColors

// 显示底部导航栏的路由
val bottomBarRoutes = listOf(HomeDestination.route, "space", MineTab.route)

/**
 * A tab is selected only when currentRoute equals its route, so a null route leaves every tab
 * unselected. The padding is applied before the 60dp height, so the row keeps its full 60dp and
 * the box grows by the navigation bar inset. The white background therefore also covers the area
 * behind the system bar.
 */
@Composable
fun BottomNavBar(
    tabs: List<NavTab>,
    currentRoute: String?,
    onTabSelected: (NavTab) -> Unit
) {
    // 获取系统导航栏的实际高度
    val navigationBarHeight = WindowInsets.navigationBars
        .asPaddingValues()
        .calculateBottomPadding()
    // Read once here so that each item's click lambda can play a long-press haptic before it
    // forwards the tab to onTabSelected.
    val hapticFeedback = LocalHapticFeedback.current

    // 导航栏容器
    Box(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .background(Color.Companion.White)
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp),
                ambientColor = Color.Black.copy(alpha = 0.03f),
                spotColor = Color.Black.copy(alpha = 0.03f)
            ),
        contentAlignment = Alignment.Companion.TopStart
    ) {
        // 导航标签行
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .padding(bottom = navigationBarHeight)
                .height(60.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // Selection is a plain string comparison for each tab, so two tabs that share a route
            // would both show as selected.
            tabs.forEach { tab ->
                val isSelected = currentRoute == tab.route

                ModernNavItem(
                    tab = tab,
                    isSelected = isSelected,
                    onClick = {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        onTabSelected(tab)
                    }
                )
            }
        }
    }
}

@Composable
fun navHost() {
    // The same controller drives the Scaffold content and is handed to AppNavigator below.
    val navController = rememberAppNavigator()
    val context = LocalContext.current
    // The order of this list sets the left-to-right order of the bar. The list is rebuilt on every
    // recomposition.
    val tabs = listOf(
        HomeDestination,
        SpaceTab,
        MineTab
    )

    // Keyed on Unit, so init runs once when navHost enters composition, not on each recomposition.
    // It receives the context and controller captured at that moment.
    LaunchedEffect(Unit) {
        // 确保全局导航控制器被初始化
        AppNavigator.init(context, navController)
    }

    // 获取当前路由
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is null until the back stack has an entry. A null route is not in bottomBarRoutes, so
    // the bar stays hidden.
    val n = navBackStackEntry?.destination?.route

    // For example, the route "space" gives true and the bar slides in, while any route outside the
    // list gives false and the bar slides out.
    val s = n in bottomBarRoutes // 仅在标签页显示底部导航栏
    // contentWindowInsets is zeroed so the Scaffold adds no system insets to innerPadding. The bar
    // pads itself for the navigation bar inset.
    Scaffold(
        bottomBar = {
            AnimatedVisibility(
                visible = s,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it })
            ) {
                // The offset lambdas return the bar's full height, so it enters from below the
                // screen edge and leaves downward.
                BottomNavBar(
                    tabs = tabs,
                    currentRoute = n,
                    onTabSelected = { tab ->
                        if (n != tab.route) {
                            // Tapping the tab that is already current does nothing.
                            // launchSingleTop stops a second copy of a destination from being
                            // pushed when it is already on top of the back stack.
                            navController.navigate(tab.route) { launchSingleTop = true }
                        }
                    }
                    )
            }
        }
        ,
        containerColor = Color(0xFFF9FAFB),
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ){ innerPadding ->
        NavHostContent(navController)(innerPadding)
    }
}

/**
 * Icon and text colors animate with a 200ms tween whenever isSelected flips. Clicks show no ripple
 * because indication is null, so the caller's haptic feedback is the only response to a touch.
 */
@Composable
fun ModernNavItem(
    tab: NavTab,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // 动画状态
    val iconColor = animateColorAsState(
        targetValue = if (isSelected) AppColors.Primary else Color(0xFF9CA3AF),
        animationSpec = tween(200),
        label = "iconColor"
    )

    // When selected, the text turns near-black while the icon turns AppColors.Primary. When
    // unselected, both use the same grey.
    val textColor = animateColorAsState(
        targetValue = if (isSelected) Color(0xFF111827) else Color(0xFF9CA3AF),
        animationSpec = tween(200),
        label = "textColor"
    )

    val scale = animateFloatAsState(
        targetValue = if (isSelected) 1f else 1f,
        animationSpec = spring(
            dampingRatio = 0.7f,
            stiffness = 300f
        ),
        label = "scale"
    )

    // 交互源
    val interactionSource = remember { MutableInteractionSource() }

    // 标签内容
    Column(
        modifier = Modifier.Companion
            .clickable(
                interactionSource = interactionSource,
                indication = null, // 禁用默认的涟漪效果
                onClick = onClick
            )
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .scale(scale.value)
            .widthIn(min = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        // 处理图标：优先使用 Material 图标，如果没有则使用自定义图标
        if (tab.selectedIcon != null && tab.unselectedIcon != null) {
            // 使用 Material 图标 - 使用对应的图标
            val icon = if (isSelected) tab.selectedIcon else tab.unselectedIcon

            // Vector icons take priority and are used only when both the selected and unselected
            // vector fields are non-null.
            Icon(
                imageVector = icon,
                contentDescription = tab.title,
                modifier = Modifier.Companion.size(24.dp),
                tint = iconColor.value
            )
        } else if (tab.selectedIconRes != null && tab.unselectedIconRes != null) {
            // 使用自定义图标资源 - 使用对应的图标资源
            val iconRes = if (isSelected) tab.selectedIconRes else tab.unselectedIconRes

            // Drawable resources are used only when both resource ids are set. If neither pair is
            // complete, no icon is drawn and the item shows only the spacer and the title.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = tab.title,
                modifier = Modifier.Companion.size(24.dp),
                tint = iconColor.value
            )
        }

        // Fixed gap between the 24dp icon and the single-line title.
        Spacer(modifier = Modifier.Companion.height(4.dp))

        // 标题文本
        Text(
            text = tab.title,
            color = textColor.value,
            fontSize = 12.sp,
            fontWeight = if (isSelected) FontWeight.Companion.SemiBold else FontWeight.Companion.Normal,
            softWrap = false,
            maxLines = 1
        )

    }
}
