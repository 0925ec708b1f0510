/*
 * Renders the detail page for one space: a cover image, a rounded content sheet pulled up over the
 * cover's bottom edge, and a price bar pinned to the bottom of the screen. SpaceDetailScreen
 * collects the view model's UI state and re-reads membership on every resume. It shows each
 * payment message once and then clears it, and it passes the state down to SpaceDetailContent and
 * BottomPriceBar. The content column and the price bar share one ScrollState, so tapping the price
 * scrolls the content back to the top. Joining goes through the view model with the current
 * Activity, and the callback it is given replaces this page with the space's contents.
 */
package app.space.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Savings
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.TrendingUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quavaro.fjx.ui.screens.space.SpaceDetailViewModel
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import navigation.AppNavigator
import theme.AppColors
import app.util.formatPrice

/**
 * Entry composable for the page. It reads every field through uiState, which recomposes the screen
 * whenever the view model's state flow emits. It keeps only view-local state (expanded
 * description, scroll position) itself.
 */
@Composable
fun SpaceDetailScreen(navController: AppNavigator, viewModel: SpaceDetailViewModel = androidx.hilt.navigation.compose.hiltViewModel()) {
    // The State holder is kept as well as the delegated value, so the object itself can be handed
    // to the content composable.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // The cover takes 35% of the screen height in dp, e.g. an 800dp-tall screen gives a 280dp
    // cover.
    val coverHeight = (screenHeight * 0.35f).dp
    // Used both as the back button's size and as the distance the content sheet is pulled up over
    // the cover, so the two stay the same height.
    val joinHeight = 40f.dp

    // Hoisted here rather than inside the content so the expanded/collapsed description survives
    // recomposition of the content. It is created with remember, not rememberSaveable, so it
    // resets on configuration change.
    val expandedState = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the lifecycle owner: if the owner changes, the old observer is removed in onDispose
    // before a new one is added, so refreshMembershipStatus is never registered twice. It runs on
    // the first resume too, and again each time the page returns to the foreground.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.refreshMembershipStatus()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Keyed on the message text, so it runs again whenever the message changes. Null or blank
    // messages are skipped and left as they are.
    LaunchedEffect(uiState.paymentMessage) {
        val shouldShow = !uiState.paymentMessage.isNullOrBlank()
        if (shouldShow) {
            android.widget.Toast.makeText(
                context,
                uiState.paymentMessage,
                android.widget.Toast.LENGTH_SHORT
            ).show()
            // Clearing the message moves the key back to null. Then a later message with the same
            // text still changes the key and shows another toast instead of being swallowed.
            viewModel.clearPaymentMessage()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            val headerGradient = remember { Brush.linearGradient(listOf(AppColors.HeaderStart, AppColors.HeaderEnd)) }
            val buyGradient = remember { Brush.linearGradient(listOf(AppColors.Primary, AppColors.Secondary)) }

            Box(modifier = Modifier.fillMaxWidth().height(coverHeight)) {
                val space = uiState.space
                // Without a cover URL, or before the space has loaded, the header falls back to
                // the remembered gradient so the area is never empty.
                if (space?.coverUrl != null) {
                    AsyncImage(
                        model = uiState.space!!.coverUrl,
                        contentDescription = "封面",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Box(modifier = Modifier.fillMaxSize().background(headerGradient))
                }

                // statusBarsPadding keeps the back button below the status bar. The translucent
                // black circle keeps the white arrow readable over any cover image.
                IconButton(
                    onClick = { navController.goBack() },
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(8.dp)
                        .size(joinHeight)
                        .background(Color.Black.copy(alpha = 0.25f), CircleShape)
                ) {
                    Text("←", color = Color.White, fontSize = 18.sp)
                }
            }

            // Content sheet overlaps the bottom of the cover
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .offset(y = -joinHeight)
            ) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                    color = Color.White,
                    shadowElevation = 8.dp
                ) {
                    SpaceDetailContent(scrollState, uiStateHolder, viewModel, expandedState).Content()
                }
            }
        }

        // The bar is only added once loading has finished and a space exists, so the force-unwraps
        // of uiState.space inside it and in onClick see a non-null value at that point. It is
        // aligned inside the outer Box, so it is drawn over the scrolling sheet rather than below
        // it.
        if (!uiState.isLoading && uiState.space != null) {
            BottomPriceBar(
                price = uiState.space!!.price,
                isMember = uiState.isMember,
                joining = uiState.joining,
                onClick = {
                    if (!uiState.isMember) {
                        // Needs an Activity; after joining, the detail page is replaced by the contents.
                        val activity = context as? android.app.Activity
                        // The id is read at click time and captured by the callback, so the routes
                        // use the space that was shown when the user tapped.
                        val id = uiState.space!!.id
                        // If the context is not an Activity, nothing happens on tap. The callback
                        // navigates to the contents route and pops everything up to and including
                        // "space/<id>", so Back from the contents does not return to this detail
                        // page.
                        if (activity != null) viewModel.handleJoin(activity) {
                            navController.navigate("space_content/$id") { popUpTo("space/$id") { inclusive = true } }
                        }
                    } else {
                        // Members are sent to the promo route for the same space id.
                        navController.navigate("promo/${uiState.space!!.id}")
                    }
                },
                modifier = Modifier.align(Alignment.BottomCenter),
                scrollState = scrollState
            )
        }
    }

}

/**
 * Scrollable body of the sheet, in order: a title row, stats, speaker chips, the description card,
 * a member-only route card, benefits, a non-member notice, and a tip. Every field is read
 * null-safely from uiState.space, so a missing space renders empty text and zero counts.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SpaceDetailContent(
    scrollState: ScrollState,
    uiState: SpaceDetailUiState,
    viewModel: SpaceDetailViewModel,
    expandedState: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            Text(
                text = uiState.space?.title ?: "",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.TextPrimary,
                modifier = Modifier.weight(1f)
            )
            // The badge appears only for members. The title's weight(1f) pushes it to the right
            // edge.
            if (uiState.isMember) {
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = AppColors.BadgeBackground
                ) {
                    Text(
                        text = "✓ 已加入",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = AppColors.BadgeText,
                        modifier = Modifier.padding(
                            horizontal = 12.dp,
                            vertical = 6.dp
                        )
                    )
                }
            }
        }

            // ======== Stats Row ========
            Surface(
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 4.dp),
                shape = RoundedCornerShape(12.dp),
                color = Color.White,
                shadowElevation = 2.dp
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                ) {
                    // Exactly 0 shows the free label. A null space gives a null price, which is
                    // not equal to 0, so it shows "¥" plus formatPrice(0).
                    StatItem(
                        "本金",
                        if (uiState.space?.price == 0) "免费" else "¥${formatPrice(uiState.space?.price ?: 0)}",
                        modifier = Modifier.weight(1f)
                    )
                    VerticalDivider(modifier = Modifier.height(30.dp))
                    // Counts fall back to 0 when the space is absent, so the stat row keeps its
                    // three columns while loading.
                    StatItem(
                        "锁定",
                        "${uiState.space?.contentCount ?: 0}",
                        modifier = Modifier.weight(1f)
                    )
                    VerticalDivider(modifier = Modifier.height(30.dp))
                    StatItem(
                        "已加入",
                        "${uiState.space?.memberCount ?: 0}人",
                        modifier = Modifier.weight(1f)
                    )
                }
            }

            // ======== Speaker Preview ========
            val speakerNames =
                uiState.space?.creator?.nickname?.split("\n")?.map { it.substringBefore(":") }
                    ?.filter { it.isNotBlank() } ?: emptyList()
            // speakerNames splits the creator nickname on newlines, keeps the text before the
            // first colon of each line (the whole line if there is none), and drops blank results.
            // For example "A:host\nB\n:x" gives ["A", "B"]. Names are not trimmed. With no names,
            // the header and chips are skipped entirely.
            if (speakerNames.isNotEmpty()) {
                Text(
                    text = "🎤 讲师阵容",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = AppColors.TextPrimary,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
                )
                // FlowRow wraps the chips onto further lines. It sets no vertical arrangement, so
                // each chip's 6dp bottom padding is what separates wrapped lines.
                androidx.compose.foundation.layout.FlowRow(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    speakerNames.forEach { name ->
                        Surface(
                            shape = RoundedCornerShape(20.dp),
                            color = Color(0xFFF5F5F5),
                            modifier = Modifier.padding(bottom = 6.dp)
                        ) {
                            Text(
                                name,
                                modifier = Modifier.padding(horizontal = 14.dp, vertical = 7.dp),
                                color = AppColors.TextPrimary,
                                fontSize = 13.sp
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(6.dp))

            // ======== Info Cards ========
            val expanded by expandedState
            // Both branches show the same description. Collapsed cuts it to three lines with an
            // expand link, and expanded shows it in full with a collapse link. Each link writes
            // expandedState directly, which recomposes this block.
            if (expanded) {
                InfoCard("📖 详细内容") {
                    Text(
                        text = uiState.space?.description ?: "",
                        fontSize = 13.sp,
                        color = AppColors.TextSecondary,
                        lineHeight = 22.sp
                    )
                    Text(
                        text = "收起",
                        color = AppColors.Primary,
                        fontSize = 12.sp,
                        modifier = Modifier
                            .clickable { expandedState.value = false }
                            .padding(top = 4.dp)
                    )
                }
            } else {
                InfoCardClickable("📖 详细内容") {
                    Text(
                        text = uiState.space?.description
                            ?: "",
                        fontSize = 13.sp,
                        color = AppColors.TextSecondary,
                        lineHeight = 22.sp,
                        maxLines = 3
                    )
                    Text(
                        text = "展开全部 ›",
                        color = AppColors.Primary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .clickable { expandedState.value = true }
                            .padding(top = 4.dp)
                    )
                }
            }

            // Only for members, and only when the description has non-blank text. The card repeats
            // the description under a second heading.
            if (uiState.isMember && !uiState.space?.description.isNullOrBlank()) {
                InfoCard("📊 学习路线") {
                    Text(
                        text = uiState.space?.description ?: "",
                        fontSize = 13.sp,
                        color = AppColors.TextSecondary,
                        lineHeight = 22.sp
                    )
                }
            }

            BenefitsCard()

            // The payment notice is shown only to non-members, while the benefits and the tip are
            // shown to everyone.
            if (!uiState.isMember) {
                NoticeCard()
            }

            TipCard()

            // The price bar overlays the bottom of the screen. This trailing space lets the last
            // card scroll up past it.
            Spacer(modifier = Modifier.height(100.dp))
        }
}

/**
 * Same title-over-content layout as InfoCard, but built on a Surface with elevation and a smaller
 * title and gap. The card has no click handler of its own, so any tap handling comes from the
 * content passed in.
 */
@Composable
fun InfoCardClickable(title: String, content: @Composable ColumnScope.() -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(12.dp),
        color = Color.White,
        shadowElevation = 2.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(title, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = AppColors.TextPrimary)
            Spacer(modifier = Modifier.height(8.dp))
            content()
        }
    }
}

/**
 * Fixed warning banner. The background is applied between the two paddings, so the outer padding
 * is margin and the inner 12dp is space inside the coloured box.
 */
@Composable
internal fun TipCard() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(Color(0xFFFFF3CD), RoundedCornerShape(8.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("⚠️", fontSize = 16.sp)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "请仔细查看鲸域简介与付费须知，确认内容符合您的预期后再进行付费。",
            fontSize = 13.sp,
            color = Color(0xFF856404),
            lineHeight = 18.sp
        )
    }
}

/**
 * One column of the stats row, with the value above its label. The caller passes weight(1f)
 * through modifier so the three items split the row equally.
 */
@Composable
private fun StatItem(label: String, value: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            value,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = AppColors.TextPrimary
        )
        Text(
            label,
            fontSize = 11.sp,
            color = Color(0xFF999999),
            modifier = Modifier.padding(top = 2.dp)
        )
    }
}

/**
 * Bottom bar with the price on the left and the action button on the right. scrollState is the
 * same one the content column scrolls with, which is what lets the price text drive the content.
 */
@Composable
internal fun BottomPriceBar(
    price: Int, isMember: Boolean, joining: Boolean,
    onClick: () -> Unit, scrollState: ScrollState, modifier: Modifier
) {
    // Keyed on price, so formatPrice runs again only when the price changes, not on every shimmer
    // frame.
    val priceText = remember(price) { formatPrice(price) }
    // Payment button gradients
    val normalGradient = remember { Brush.linearGradient(listOf(AppColors.Primary, AppColors.Secondary)) }
    val memberGradient = remember { Brush.linearGradient(listOf(Color(0xFF10B981), Color(0xFF34D399))) }

    val coroutineScope = rememberCoroutineScope()
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = Color.White,
        shadowElevation = 8.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                Text("入场本金", fontSize = 11.sp, color = AppColors.TextHint)
                // indication = null removes the ripple, so tapping the price area gives no visual
                // feedback beyond the scroll itself.
                Row(
                    verticalAlignment = Alignment.Bottom,
                    modifier = Modifier.clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) {
                        // animateScrollTo suspends, so it is launched in a scope tied to this
                        // composable. Leaving the composition cancels an unfinished scroll.
                        coroutineScope.launch { scrollState.animateScrollTo(0) }
                    }
                ) {
                    // Members see the paid label in place of the amount.
                    Text(
                        if (isMember) "已支付" else "¥$priceText",
                        fontSize = 18.sp, fontWeight = FontWeight.Bold, color = AppColors.Primary
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text("查看详情", fontSize = 10.sp, color = AppColors.TextMuted)
                }
            }

                // For members the button is always disabled and grey, so onClick is never invoked
                // from this branch.
                if (isMember) {
                    Button(
                        onClick = onClick,
                        enabled = false,
                        colors = ButtonDefaults.buttonColors(disabledContainerColor = Color(0xFFCCCCCC)),
                        shape = RoundedCornerShape(10.dp),
                        modifier = Modifier.padding(horizontal = 24.dp).height(48.dp)
                    ) {
                        Text("已加入", color = Color.White)
                    }
                } else {
                    // Looping shimmer animation for join button
                    val infiniteTransition = rememberInfiniteTransition(label = "joinShimmer")
                    // Runs for as long as the non-member button is on screen. It moves linearly
                    // from 0 to 400 over 2000ms, then jumps back to 0 and repeats.
                    val shimmerOffset by infiniteTransition.animateFloat(
                        initialValue = 0f,
                        targetValue = 400f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(2000, easing = LinearEasing),
                            repeatMode = RepeatMode.Restart
                        ),
                        label = "shimmerOffset"
                    )
                    // Rebuilt on every animation frame from the current offset. The start and end
                    // points slide diagonally, e.g. at 1000ms the offset is 200, giving start
                    // (100, 0) and end (300, 200), so the colour band sweeps across the button.
                    val joinBg = Brush.linearGradient(
                        listOf(Color(0xFFFEE140), Color(0xFFFA709A)),
                        start = Offset(shimmerOffset - 100f, 0f),
                        end = Offset(shimmerOffset + 100f, 200f)
                    )
                    // The button is disabled while a join is in progress, which prevents repeated
                    // taps. Both container colours are transparent, so the gradient Box stays
                    // visible whether the button is enabled or not.
                    Button(
                        onClick = onClick,
                        enabled = !joining && !isMember,
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, disabledContainerColor = Color.Transparent),
                        shape = RoundedCornerShape(10.dp),
                        modifier = Modifier.padding(horizontal = 24.dp).height(48.dp)
                    ) {
                        // The Box fills the button's content area and carries the animated
                        // gradient, because the button itself only draws a transparent container.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(joinBg, RoundedCornerShape(10.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("开始跟练", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
        }
    }
}

/**
 * Card used for the description, route, benefits and notice sections: a bold title, a 12dp gap,
 * then the caller's content laid out in the Column's scope.
 */
@Composable
fun InfoCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    // The shadow and the background use the same rounded shape, so the shadow follows the corners.
    // The padding after the background insets the content inside the white area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .shadow(2.dp, RoundedCornerShape(12.dp))
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        // With an empty title, as BenefitsCard and NoticeCard pass, this row still takes an empty
        // line and the 12dp spacer still follows it.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = AppColors.TextPrimary)
        }
        Spacer(modifier = Modifier.height(12.dp))
        content()
    }
}

/**
 * Fixed list of icon and text pairs, each drawn as one row inside an untitled InfoCard.
 */
@Composable
private fun BenefitsCard() {
    InfoCard("") {
        val items = listOf(
            Icons.Outlined.EmojiEvents to "学自练系统化完成，您的听课本金分银持有，不止一听了事",
            Icons.Outlined.School to "专业级一对一辅导，拾听富",
            Icons.Outlined.Description to "完成学习进度，获得正式学习证书",
            Icons.Outlined.Savings to "内容满意不达标，可退款退本金",
            Icons.Outlined.TrendingUp to "达成真学真辅导量，可退本金",
            Icons.Outlined.Forum to "与学员们分享交流，加速自己成长",
            Icons.Outlined.Groups to "将付费关系转化为相交朋友和同行链子"
        )
        items.forEach { (icon, text) ->
            Row(
                modifier = Modifier.padding(bottom = 10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // contentDescription is null, so the icon is treated as decorative and the
                // adjacent text carries the meaning. The top padding nudges the icon down to line
                // up with the first text line.
                Icon(icon, null, tint = AppColors.Primary, modifier = Modifier.size(18.dp).padding(top = 2.dp))
                Spacer(modifier = Modifier.width(6.dp))
                // weight(1f) gives the text the rest of the row, so long lines wrap instead of
                // pushing past the card edge.
                Text(text, fontSize = 13.sp, color = Color(0xFF555555), lineHeight = 22.sp, modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Fixed numbered list of payment terms, shown only to non-members by SpaceDetailContent.
 */
@Composable
private fun NoticeCard() {
    InfoCard("") {
        val items = listOf(
            "本鲸域为真学真辅导，付费后即代表你同意遵循",
            "课程及辅导内容仅供参考，花费前请自行判断",
            "付费成功后立即后台可见；后台点付费都不点",
            "辅导期满，辅导服务有效期到期后结束",
            "复习传播期入平台自行获得数字，不会代计"
        )
        // Numbers are 1-based, from index + 1.
        items.forEachIndexed { index, text ->
            Row(modifier = Modifier.padding(bottom = 8.dp)) {
                // The fixed 28dp number column keeps wrapped lines of each item aligned with one
                // another rather than with the number.
                Text(
                    "${index + 1}.",
                    fontSize = 13.sp, fontWeight = FontWeight.Bold, color = AppColors.Primary, modifier = Modifier.width(28.dp)
                )
                Text(
                    text, fontSize = 13.sp, color = Color(0xFF555555), lineHeight = 22.sp, modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
