/*
 * Renders the account screen in Jetpack Compose. MineScreen collects MineViewModel's uiState, runs
 * the load, error, logout and avatar side effects, and owns the logout dialog, the invite-code
 * dialog and the invite-code input. MineScreenContent picks one of two layouts. In the logged-out
 * layout every grid and list tap goes to the "login" route. In the logged-in layout the header,
 * grid and list map item keys to navigation routes or toasts. State flows down as parameters and
 * events flow back up as lambdas, including onMySpace, which hands the view model a callback that
 * receives a nullable id.
 */
@file:JvmName("MineScreenKt")

package app.ui.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.draw.drawBehind
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll

import com.quavaro.fjx.R
import com.quavaro.fjx.ui.screens.mine.MineViewModel

import navigation.AppNavigator
import app.ui.components.AvatarImage
import theme.AppColors

/**
 * Round 44dp button that draws either a vector icon or a drawable resource. When both are given,
 * the vector wins. When both are null, the circle is empty but still clickable.
 */
@Composable
@JvmName("actionButton")
fun ActionButton(
    icon: ImageVector? = null,
    iconResId: Int? = null,
    onClick: () -> Unit,
) {
    // The background is painted before clip, and clip comes before clickable, so the press ripple
    // stays inside the circle instead of filling the square bounds.
    Box(
        modifier = Modifier
            .size(44.dp)
            .background(Color.White.copy(alpha = 0.6f), CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (icon != null) {
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = AppColors.textSecondary)
        } else if (iconResId != null) {
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * One grid cell: a 44dp icon over a 12sp label, with the whole rounded cell as the tap target.
 * painterResource needs item.icon to be a valid drawable resource id.
 */
@Composable
fun GridItemView(
    item: GridItem,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only cells flagged isWhaleIcon have their icon clipped to a 44dp circle. All other cells
        // draw the drawable unclipped at the same size.
        if (item.isWhaleIcon) {
            // 鲸域图标裁剪为圆形
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape),
                contentAlignment = Alignment.TopStart,
            ) {
                // Color.Unspecified keeps the drawable's own colors instead of tinting the whole
                // icon one color.
                Icon(
                    painter = painterResource(item.icon),
                    contentDescription = item.label,
                    modifier = Modifier.size(44.dp),
                    tint = Color.Unspecified,
                )
            }
        } else {
            Icon(
                painter = painterResource(item.icon),
                contentDescription = item.label,
                modifier = Modifier.size(44.dp),
                tint = Color.Unspecified,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = item.label,
            color = AppColors.textBody,
            fontSize = 12.sp,
        )
    }
}

/**
 * Logged-in feature grid. The item list is rebuilt on every recomposition, filtered by role, then
 * laid out in rows of four inside a white rounded card, and each tap reports the GridItem itself
 * through onItemClick.
 */
@Composable
fun GridSection(
    isCreator: Boolean,
    onItemClick: (GridItem) -> Unit,
) {
    val allItems = listOf(
        GridItem(R.drawable.ic_wallet_color, "wallet", "钱包", false, false),
        GridItem(R.drawable.ic_cert_color, "cert", "达人认证", false, false),
        GridItem(R.drawable.ic_operator_color, "operator-cert", "运营认证", false, false),
        GridItem(R.drawable.ic_order_color, "order", "我的订单", false, false),
        GridItem(R.drawable.ic_space_whale, "my-space", "我的鲸域", true, true),
        GridItem(R.drawable.ic_profile_color, "my-profile", "我的主页", true, false),
        GridItem(R.drawable.ic_headset_color, "service", "问题反馈", false, false),
        GridItem(R.drawable.ic_gift_color, "gift", "礼物", false, false),
    )
    // Keeps an item unless it is creatorOnly and the user is not a creator, which is the same as
    // !creatorOnly || isCreator. For example, with isCreator false and two creatorOnly entries,
    // eight items shrink to six.
    val items = allItems.filter { !(it.creatorOnly && !isCreator) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .shadow(2.dp, RoundedCornerShape(12.dp))
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            // chunked(4) makes rows of at most four. Six items give rows of 4 and 2, and eight
            // give two full rows.
            items.chunked(4).forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top,
                ) {
                    row.forEach { item ->
                        GridItemView(item = item, onClick = { onItemClick(item) })
                    }
                    // 填充空格使每行保持4列
                    repeat(4 - row.size) {
                        // Each 60dp spacer takes the slot of a missing cell, so SpaceAround
                        // spreads four slots instead of stretching the remaining cells across the
                        // row. A row of 2 gets 2 spacers, and a full row gets none.
                        Spacer(modifier = Modifier.size(60.dp))
                    }
                }
                // The 12dp gap goes only between rows. Comparing with the last chunk skips it
                // after the final row.
                if (row != items.chunked(4).last()) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}

/**
 * Logged-out grid with the same card and row layout as GridSection but a fixed list and no role
 * filter, so all eight entries always show.
 */
@Composable
fun GridSectionNotLoggedIn(
    onItemClick: (GridItem) -> Unit,
) {
    // The caller sends every tap here to login, so the keys in this list don't choose any
    // behaviour.
    val items = listOf(
        GridItem(R.drawable.ic_wallet_color, "wallet", "钱包", false, false),
        GridItem(R.drawable.ic_cert_color, "cert", "达人认证", false, false),
        GridItem(R.drawable.ic_operator_color, "operator-cert", "运营认证", false, false),
        GridItem(R.drawable.ic_order_color, "order", "我的订单", false, false),
        GridItem(R.drawable.ic_space_whale, "my-space", "我的鲸域", false, true),
        GridItem(R.drawable.ic_profile_color, "my-profile", "我的主页", false, false),
        GridItem(R.drawable.ic_headset_color, "service", "问题反馈", false, false),
        GridItem(R.drawable.ic_gift_color, "gift", "礼物", false, false),
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .shadow(2.dp, RoundedCornerShape(12.dp))
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            items.chunked(4).forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top,
                ) {
                    row.forEach { item ->
                        GridItemView(item = item, onClick = { onItemClick(item) })
                    }
                    repeat(4 - row.size) {
                        Spacer(modifier = Modifier.size(60.dp))
                    }
                }
                if (row != items.chunked(4).last()) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}

/**
 * Header for a signed-in user: avatar, nickname with an optional VIP tag, an ID line, message and
 * settings buttons with an unread badge, and three stats whose taps report index 0, 1 or 2 through
 * onStatClick.
 */
@Composable
fun HeaderCard(
    topPadding: Dp,
    avatar: String?,
    nickname: String?,
    displayId: String?,
    userId: String?,
    vipLevel: Int,
    isVip: Boolean,
    postsCount: Int,
    followingCount: Int,
    followersCount: Int,
    isLoaded: Boolean,
    isLoading: Boolean,
    unreadCount: Int,
    onAvatarClick: () -> Unit,
    onMessageClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onStatClick: (Int) -> Unit,
) {
    // remember keeps the same brush across recompositions, so AppColors.gradientMid is read once
    // per call site.
    val gradient = remember {
        Brush.linearGradient(
            colors = listOf(Color(0xFFFFF1F2), AppColors.gradientMid, Color(0xFFFDF4FF)),
        )
    }
    // topPadding carries the status-bar height on top of the 12dp margin. The Scaffold passes zero
    // window insets, so the gap is added here instead.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 12.dp + topPadding, end = 12.dp, bottom = 0.dp)
            .shadow(8.dp, RoundedCornerShape(16.dp), ambientColor = AppColors.primary.copy(alpha = 0.1f))
            .background(gradient, RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 20.dp),
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .shadow(8.dp, CircleShape)
                        .background(Color.White, CircleShape)
                        .clip(CircleShape)
                        .clickable(onClick = onAvatarClick),
                    contentAlignment = Alignment.Center,
                ) {
                    // A non-null avatar string fills the circle as a cropped image. A null avatar
                    // falls back to a person icon.
                    if (avatar != null) {
                        AvatarImage(
                            url = avatar,
                            name = nickname,
                            modifier = Modifier.matchParentSize(),
                            contentScale = ContentScale.Crop,
                            size = 56.dp,
                        )
                    } else {
                        Icon(imageVector = Icons.Default.Person, contentDescription = null, modifier = Modifier.size(36.dp), tint = AppColors.accent)
                    }
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = nickname ?: "未设置昵称",
                            color = AppColors.textPrimary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // The VIP tag appears only for a positive level. A level of 0 or below
                        // shows nothing.
                        if (vipLevel > 0) {
                            Spacer(modifier = Modifier.width(8.dp))
                            VipTag(level = vipLevel)
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // The ID line prefers displayId, then userId, then "--". For example, a null
                    // displayId with userId "42" renders "ID 42".
                    Text(
                        text = "ID ${displayId ?: userId ?: "--"}",
                        color = AppColors.textSecondary,
                        fontSize = 12.sp,
                    )
                }
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // This fixed 44dp box matches the ActionButton's size. That lets the badge
                    // align to the button's top-end corner and then be pushed 4dp right and 2dp
                    // down past the edge.
                    Box(modifier = Modifier.size(44.dp), contentAlignment = Alignment.Center) {
                        ActionButton(
                            icon = null,
                            iconResId = R.drawable.ic_message,
                            onClick = onMessageClick,
                        )
                        // 未读消息角标
                        if (unreadCount > 0) {
                            // Counts above 99 collapse to "99+". The badge grows and its font
                            // shrinks as digits are added: 5 gives 16dp with 10sp, 42 gives 18dp
                            // with 9sp, and 150 gives "99+" at 20dp with 8sp.
                            val badgeText = if (unreadCount > 99) "99+" else unreadCount.toString()
                            val badgeSize = if (unreadCount > 99) 20.dp else if (unreadCount > 9) 18.dp else 16.dp
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .offset(x = 4.dp, y = 2.dp)
                                    .size(badgeSize)
                                    .background(Color(0xFFEF4444), CircleShape),
                                contentAlignment = Alignment.Center,
                            ) {
                                val badgeFontSize = if (unreadCount > 99) 8.sp else if (unreadCount > 9) 9.sp else 10.sp
                                BasicText(
                                    text = badgeText,
                                    style = TextStyle(
                                        color = Color.White,
                                        fontSize = badgeFontSize,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center,
                                    ),
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    ActionButton(
                        icon = Icons.Default.Settings,
                        iconResId = null,
                        onClick = onSettingsClick,
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The modifier order matters here. The first 16dp padding moves the hairline below the
            // spacer, drawBehind draws a 1dp line along the top edge of what remains, and the
            // second 16dp padding separates the line from the stats.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .drawBehind {
                        drawLine(
                            color = Color.Black.copy(alpha = 0.06f),
                            start = Offset(0f, 0f),
                            end = Offset(size.width, 0f),
                            strokeWidth = 1.dp.toPx(),
                        )
                    }
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top,
            ) {
                // All three stats share the same loaded and loading flags. Their indices 0, 1 and
                // 2 follow the on-screen order that MineScreenContent's onStatClick relies on.
                StatItem(count = postsCount, label = "动态", isLoaded = isLoaded, isLoading = isLoading, onClick = { onStatClick(0) })
                StatItem(count = followingCount, label = "关注", isLoaded = isLoaded, isLoading = isLoading, onClick = { onStatClick(1) })
                StatItem(count = followersCount, label = "粉丝", isLoaded = isLoaded, isLoading = isLoading, onClick = { onStatClick(2) })
            }
        }
    }
}

/**
 * Logged-out version of the header card. Both the avatar circle and the prompt text call
 * onLoginClick, the first action button uses a notification vector and has no unread badge, and
 * the stats are placeholders.
 */
@Composable
fun HeaderCardNotLoggedIn(
    topPadding: Dp,
    onLoginClick: () -> Unit,
    onMessageClick: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    val gradient = remember {
        Brush.linearGradient(
            colors = listOf(Color(0xFFFFF1F2), AppColors.gradientMid, Color(0xFFFDF4FF)),
        )
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 12.dp + topPadding, end = 12.dp, bottom = 0.dp)
            .shadow(8.dp, RoundedCornerShape(16.dp), ambientColor = AppColors.primary.copy(alpha = 0.1f))
            .background(gradient, RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 20.dp),
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .shadow(8.dp, CircleShape)
                        .background(Color.White, CircleShape)
                        .clip(CircleShape)
                        .clickable(onClick = onLoginClick),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(imageVector = Icons.Default.Person, contentDescription = null, modifier = Modifier.size(36.dp), tint = AppColors.accent)
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                    Text(
                        text = "点击登录",
                        color = AppColors.highlight,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.clickable(onClick = onLoginClick),
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "登录后享受更多权益",
                        color = AppColors.textSecondary,
                        fontSize = 12.sp,
                    )
                }
                Row(horizontalArrangement = Arrangement.Start) {
                    ActionButton(
                        icon = Icons.Default.Notifications,
                        iconResId = null,
                        onClick = onMessageClick,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    ActionButton(
                        icon = Icons.Default.Settings,
                        iconResId = null,
                        onClick = onSettingsClick,
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .drawBehind {
                        drawLine(
                            color = Color.Black.copy(alpha = 0.06f),
                            start = Offset(0f, 0f),
                            end = Offset(size.width, 0f),
                            strokeWidth = 1.dp.toPx(),
                        )
                    }
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top,
            ) {
                // StatItem's defaults leave isLoaded and isLoading false, so each stat shows "--"
                // and its click does nothing.
                StatItem(count = 0, label = "动态")
                StatItem(count = 0, label = "关注")
                StatItem(count = 0, label = "粉丝")
            }
        }
    }
}

/**
 * One list row: a tinted 18dp icon, a label with an optional subtitle, and a trailing arrow. The
 * whole row is the tap target.
 */
@Composable
fun ListItemView(
    item: ListItem,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(item.icon),
            contentDescription = item.label,
            modifier = Modifier.size(18.dp),
            tint = item.iconColor,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            Text(text = item.label, color = AppColors.textBody, fontSize = 14.sp)
            // The subtitle line is shown only when it is non-null. In ListSection only the bound
            // invite row can get one.
            if (item.subtitle != null) {
                Text(text = item.subtitle, color = AppColors.textSecondary, fontSize = 11.sp)
            }
        }
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = Color(0xFFD1D5DB),
        )
    }
}

/**
 * Logged-in settings list. It builds five candidate rows, removes them by role, attaches the
 * referrer nickname to the invite row, and reports each tapped ListItem through onItemClick.
 */
@Composable
fun ListSection(
    isCreator: Boolean,
    isOperator: Boolean,
    isBoundToReferrer: Boolean,
    referrerNickname: String?,
    onItemClick: (ListItem) -> Unit,
) {
    // The invite row keeps the key "bind-invite" whether or not a referrer is bound. Only its
    // label switches on isBoundToReferrer, so callers must dispatch on the key, not the label.
    val items = listOf(
        ListItem("referral-center", "推荐中心", R.drawable.ic_invite, AppColors.primary, operatorOnly = true),
        ListItem("bind-invite", if (isBoundToReferrer) "已绑定推荐人" else "绑定邀请码", R.drawable.ic_invite, Color(0xFF8B5CF6)),
        ListItem("wechat", "已解锁微信", R.drawable.ic_wechat, AppColors.wechatTint, hideForCreator = true),
        ListItem("change-password", "修改密码", R.drawable.ic_lock, AppColors.highlight),
        ListItem("report", "我的举报", R.drawable.ic_report, AppColors.accent),
    )
    // A row is dropped when it is hideForCreator and the user is a creator, or operatorOnly and
    // the user is not an operator. For example, a creator who is not an operator loses
    // "referral-center" and "wechat", which leaves three rows.
    val filtered = items.filter { item ->
        !((item.hideForCreator && isCreator) || (item.operatorOnly && !isOperator))
    }.map { item ->
        if (item.key == "bind-invite" && isBoundToReferrer && referrerNickname != null) {
            item.copy(subtitle = referrerNickname)
        } else {
            item
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .shadow(2.dp, RoundedCornerShape(12.dp))
            .background(Color.White, RoundedCornerShape(12.dp)),
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            filtered.forEach { item ->
                ListItemView(item = item, onClick = { onItemClick(item) })
            }
        }
    }
}

/**
 * Logged-out list with a fixed set of four rows and no filtering. The caller routes every tap to
 * login.
 */
@Composable
fun ListSectionNotLoggedIn(
    onItemClick: (ListItem) -> Unit,
) {
    val items = listOf(
        ListItem("invite", "邀请码", R.drawable.ic_invite, Color(0xFF8B5CF6)),
        ListItem("wechat", "已解锁微信", R.drawable.ic_wechat, AppColors.wechatTint),
        ListItem("change-password", "修改密码", R.drawable.ic_lock, AppColors.highlight),
        ListItem("report", "我的举报", R.drawable.ic_report, AppColors.accent),
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .shadow(2.dp, RoundedCornerShape(12.dp))
            .background(Color.White, RoundedCornerShape(12.dp)),
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            items.forEach { item ->
                ListItemView(item = item, onClick = { onItemClick(item) })
            }
        }
    }
}

/**
 * Stateful entry point. It owns the view-model connection, the one-shot effects and both dialogs,
 * and delegates all layout to MineScreenContent through callbacks that flip its local dialog
 * flags.
 */
@Composable
fun MineScreen(
    navController: AppNavigator,
    viewModel: MineViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen each time uiState emits a new value.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // This flag and the three below are remembered locally, so they survive recomposition but
    // reset when MineScreen leaves composition.
    var showLogoutConfirm by remember { mutableStateOf(false) }
    var showReferrerDialog by remember { mutableStateOf(false) }
    var referrerCodeInput by remember { mutableStateOf("") }
    // activeSubPage drives the invite-code field's error state. The confirm button sets it for
    // blank input, and any edit or dismissal clears it.
    var activeSubPage by remember { mutableStateOf(false) }

    // Runs once each time MineScreen enters composition. resetToMineRoot is called before
    // loadProfile starts.
    LaunchedEffect(Unit) {
        viewModel.resetToMineRoot()
        viewModel.loadProfile()
    }

    // Keyed on the error value, so it fires when the error changes. The same error set twice in a
    // row toasts only once, and errors while logged out are never shown.
    LaunchedEffect(state.error) {
        if (state.error != null && state.isLoggedIn) {
            android.widget.Toast.makeText(context, state.error, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    // The flag is cleared before navigating. The effect then restarts with false and does nothing,
    // instead of navigating to login a second time.
    LaunchedEffect(state.logoutSuccess) {
        if (state.logoutSuccess) {
            viewModel.resetLogoutFlag()
            navController.toLogin()
        }
    }

    // rememberUpdatedState gives the task a State that always holds the latest uiState. The task
    // can read current values even though its effect restarts only when the avatar URL changes.
    val avatarState = androidx.compose.runtime.rememberUpdatedState(state)
    LaunchedEffect(state.user?.avatar) {
        // Runs in the effect's coroutine scope. A new avatar value cancels the running coroutine
        // and starts a fresh task.
        AvatarPrefetchTask(context, avatarState).invoke(this)
    }

    // Zero content window insets mean innerPadding carries no system-bar padding. The header adds
    // the status-bar height itself.
    Scaffold(
        containerColor = Color(0xFFF9FAFB),
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        MineScreenContent(
            innerPadding = innerPadding,
            state = state,
            navController = navController,
            context = context,
            onMySpace = viewModel::onMySpace,
            onShowLogoutConfirm = { showLogoutConfirm = true },
            onShowReferrerDialog = {
                referrerCodeInput = ""
                showReferrerDialog = true
            },
        )
    }

    // Confirming closes the dialog and calls logout. The move to the login screen happens later,
    // through the logoutSuccess effect.
    if (showLogoutConfirm) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { showLogoutConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    showLogoutConfirm = false
                    viewModel.logout()
                }) {
                    Text("确定")
                }
            },
            dismissButton = {
                TextButton(onClick = { showLogoutConfirm = false }) {
                    Text("取消")
                }
            },
            title = { Text("提示") },
            text = { Text("确定要退出登录吗？") },
        )
    }

    // Invite-code dialog. Any edit longer than six characters is rejected whole, accepted text is
    // uppercased (for example "ab3" becomes "AB3"), and every edit clears the error flag, even a
    // rejected one.
    if (showReferrerDialog) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = {
                activeSubPage = false
                showReferrerDialog = false
            },
            confirmButton = {
                TextButton(onClick = {
                    val code = referrerCodeInput.trim()
                    if (code.isEmpty()) {
                        // Blank or whitespace-only input keeps the dialog open, shows the field in
                        // error state and toasts a prompt.
                        activeSubPage = true
                        android.widget.Toast.makeText(context, "请输入邀请码", android.widget.Toast.LENGTH_SHORT).show()
                    } else {
                        // The trimmed code is sent and the dialog closes right away, without
                        // waiting for the bind call's result.
                        viewModel.bindReferrer(code)
                        activeSubPage = false
                        showReferrerDialog = false
                    }
                }) {
                    Text("确定")
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    activeSubPage = false
                    showReferrerDialog = false
                }) {
                    Text("取消")
                }
            },
            title = { Text("绑定邀请码") },
            text = {
                OutlinedTextField(
                    value = referrerCodeInput,
                    onValueChange = {
                        if (it.length <= 6) referrerCodeInput = it.uppercase()
                        activeSubPage = false
                    },
                    singleLine = true,
                    isError = activeSubPage,
                )
            },
        )
    }
}

/**
 * Single stat column. The shown value depends on the loaded flag before the loading flag, and the
 * click defaults to a no-op.
 */
@Composable
fun StatItem(
    count: Int,
    label: String,
    isLoaded: Boolean = false,
    isLoading: Boolean = false,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Loaded wins over loading. If loaded, 12 shows "12" even while loading; if only loading,
        // it shows "..."; if neither, it shows "--".
        val value = if (isLoaded) count.toString() else if (isLoading) "..." else "--"
        Text(text = value, color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        Spacer(modifier = Modifier.height(2.dp))
        Text(text = label, color = Color(0xFF6B7280), fontSize = 12.sp)
    }
}

/**
 * Small gold pill with a crown icon and the level number. HeaderCard shows it only for levels
 * above zero.
 */
@Composable
fun VipTag(level: Int) {
    val gradient = remember {
        Brush.linearGradient(listOf(Color(0xFFFEF3C7), Color(0xFFFDE68A)))
    }
    Row(
        modifier = Modifier
            .background(gradient, RoundedCornerShape(10.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_crown),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = AppColors.crownTint,
        )
        Spacer(modifier = Modifier.width(2.dp))
        // The level is placed straight after the letters, so level 3 reads "VIP3".
        Text(
            text = "VIP$level",
            color = Color(0xFF92400E),
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Stateless layout for the screen. It chooses the logged-out or logged-in variant, derives role
 * flags and stats from state, and turns every tap into a route, a toast, an onMySpace lookup or a
 * request to open one of MineScreen's dialogs.
 */
@Composable
fun MineScreenContent(
    innerPadding: androidx.compose.foundation.layout.PaddingValues,
    state: MineUiState,
    navController: AppNavigator,
    context: android.content.Context,
    onMySpace: ((String?) -> Unit) -> Unit,
    onShowLogoutConfirm: () -> Unit,
    onShowReferrerDialog: () -> Unit,
) {
    // Short-toast helper shared by all the tap handlers below.
    val toast = { text: String -> android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show() }
    val user = state.user
    // The status-bar top inset is measured here and passed to whichever header is shown.
    val topPadding = androidx.compose.foundation.layout.WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .verticalScroll(rememberScrollState()),
    ) {
        // The logged-out layout is also used when state says logged in but user is still null, so
        // the logged-in branch can use user without null checks.
        if (!state.isLoggedIn || user == null) {
            HeaderCardNotLoggedIn(
                topPadding = topPadding,
                onLoginClick = { navController.navigate("login") },
                onMessageClick = { navController.navigate("login") },
                onSettingsClick = { navController.navigate("settings") },
            )
            Spacer(modifier = Modifier.height(12.dp))
            GridSectionNotLoggedIn(onItemClick = { navController.navigate("login") })
            Spacer(modifier = Modifier.height(12.dp))
            ListSectionNotLoggedIn(onItemClick = { navController.navigate("login") })
        } else {
            // The role checks are exact matches on "APPROVED". Any other status, including null,
            // counts as not approved.
            val isCreator = user.creatorStatus == "APPROVED"
            val isOperator = user.operatorStatus == "APPROVED"
            val stats = state.userStats
            // Missing stats become 0, but StatItem shows numbers only after hasStatsLoadedOnce.
            // Until then, either stats or profile loading shows "..." and anything else shows
            // "--".
            HeaderCard(
                topPadding = topPadding,
                avatar = user.avatar,
                nickname = user.nickname,
                displayId = user.displayId,
                userId = user.id,
                vipLevel = user.vipLevel,
                isVip = user.vipLevel > 0,
                postsCount = stats?.postsCount ?: 0,
                followingCount = stats?.followingCount ?: 0,
                followersCount = stats?.followersCount ?: 0,
                isLoaded = state.hasStatsLoadedOnce,
                isLoading = state.isStatsLoading || state.isLoading,
                unreadCount = state.unreadCount,
                onAvatarClick = { navController.navigate("profile/edit") },
                onMessageClick = { navController.navigate("notifications") },
                onSettingsClick = { navController.navigate("settings") },
                onStatClick = { index ->
                    when (index) {
                        // The posts stat asks onMySpace for an id. With an id it opens
                        // "my-space/<id>". Without one, creators get a toast that no space exists
                        // and everyone else a toast about finishing creator certification.
                        0 -> onMySpace { id -> when {
                            id != null -> navController.navigate("my-space/$id")
                            isCreator -> toast("您还没有创建鲸域")
                            else -> toast("完成达人认证后可发布动态")
                        } }
                        // Index 1 opens following. Index 2, and any other index, falls to
                        // followers.
                        1 -> navController.navigate("following")
                        else -> navController.navigate("followers")
                    }
                },
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Grid taps dispatch on item.key. Keys with no branch, such as "gift", get the generic
            // fallback toast.
            GridSection(isCreator = isCreator, onItemClick = { item ->
                when (item.key) {
                    "wallet" -> navController.navigate("wallet")
                    "cert" -> navController.navigate("creator/apply")
                    "operator-cert" -> navController.navigate("operator/apply")
                    "order" -> navController.navigate("orders")
                    "my-space" -> onMySpace { id -> if (id != null) navController.navigate("my-space/$id") else {
                        // With no space id, the user gets a toast and is then sent to
                        // "space/create". The "my-profile" branch below only toasts.
                        toast("您还没有创建鲸域")
                        navController.navigate("space/create")
                    } }
                    "my-profile" -> onMySpace { id -> if (id != null) navController.navigate("promo/$id") else toast("您还没有创建鲸域") }
                    "service" -> navController.navigate("service")
                    else -> toast("开发中，敬请期待")
                }
            })
            Spacer(modifier = Modifier.height(12.dp))
            // List taps also dispatch on key. The invite row checks hasBoundReferrer again and
            // opens MineScreen's dialog only when unbound, and "report" falls to the fallback
            // toast.
            ListSection(
                isCreator = isCreator,
                isOperator = isOperator,
                isBoundToReferrer = state.hasBoundReferrer,
                referrerNickname = state.referrerName,
                onItemClick = { item ->
                    when (item.key) {
                        "referral-center" -> navController.navigate("referral-center")
                        "bind-invite" -> if (state.hasBoundReferrer) toast("您已绑定推荐人") else onShowReferrerDialog()
                        "wechat" -> navController.navigate("unlocked-contacts")
                        "change-password" -> navController.navigate("change-password")
                        else -> toast("开发中，敬请期待")
                    }
                },
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Logout is not called here. The button only asks MineScreen to show its confirmation
            // dialog.
            TextButton(onClick = onShowLogoutConfirm, modifier = Modifier.fillMaxWidth()) {
                Text("退出登录", color = AppColors.textSecondary)
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/** Current value of a screen flag held in a MutableState. */
fun readFlag(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value
