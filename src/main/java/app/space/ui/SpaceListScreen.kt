/*
 * Shows the paged list of spaces and supplies the full-screen states and the card used to draw
 * each space. The view model comes from the caller or, failing that, from Hilt. The UI state is
 * collected once and passed on as a State object. Error handling and the list body are delegated
 * to SpaceListErrorEffect and SpaceListScreenContent. A derived flag turns true when the last
 * visible item nears the end of the list, and an effect keyed on it calls loadMoreSpaces.
 * formatCents converts a cent amount into the yuan text used for prices.
 */
package app.space.ui

import app.orders.loadMoreSpaces
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.CoverImage
import com.quavaro.fjx.data.model.Space
import com.quavaro.fjx.ui.screens.space.SpaceListViewModel
import navigation.AppNavigator
import java.util.Locale

/**
 * 鲸域列表页：全部 / 已加入 两个标签，下拉刷新，滚到底部加载下一页。
 */
@Composable
fun SpaceListScreen(navController: AppNavigator, viewModel: SpaceListViewModel? = null) {
    // A passed view model wins; otherwise hiltViewModel gets one from the nearest
    // ViewModelStoreOwner, so the same instance returns across recompositions.
    val vm = viewModel ?: hiltViewModel<SpaceListViewModel>()
    val uiState = vm.uiState.collectAsState()
    val listState = rememberLazyListState()
    val context = LocalContext.current

    // 未登录切到"已加入"：提示并去登录，标签不变
    SpaceListErrorEffect(uiState, context, navController, vm)

    // 滚到最后一项附近时加载更多
    val shouldLoadMore = remember {
        // Example: with 30 items, the flag is true once the last visible index reaches 27. With
        // nothing laid out, last is 0, so lists of up to 3 items count as near the end, while
        // total > 0 keeps an empty list false. This list starts one item earlier than the content
        // screen's.
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val total = listState.layoutInfo.totalItemsCount
            total > 0 && last >= total - 3
        }
    }
    // Runs each time the flag changes value, in either direction. loadMoreSpaces gets the State
    // objects instead of values, so what it reads is not fixed to this composition.
    LaunchedEffect(shouldLoadMore.value) { loadMoreSpaces(vm, shouldLoadMore, uiState) }

    // innerPadding is forwarded so the content can keep clear of the Scaffold's insets.
    Scaffold { innerPadding ->
        SpaceListScreenContent(innerPadding, listState, uiState, vm, navController)
    }
}

@Composable
fun LoadingState() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * Fills the whole area and centres the message over a retry button that calls onRetry.
 */
@Composable
fun ErrorState(message: String, onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = message, color = Color.Gray, fontSize = 14.sp)
        Spacer(modifier = Modifier.height(12.dp))
        Button(onClick = onRetry) { Text("重试") }
    }
}

/**
 * The message depends on isJoinedTab, and the button, whatever its label, simply calls
 * onCreateClick.
 */
@Composable
fun EmptyState(isJoinedTab: Boolean, onCreateClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = if (isJoinedTab) "还没有加入任何鲸域" else "暂无鲸域",
            color = Color.Gray,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(12.dp))
        Button(onClick = onCreateClick) { Text("刷新") }
    }
}

/**
 * The caller's modifier is applied first, then full width and the click handler, so outer padding
 * passed in stays outside the clickable area.
 */
@Composable
fun SpaceCard(space: Space, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp)
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            CoverImage(
                url = space.coverUrl,
                title = space.title,
                modifier = Modifier
                    .size(72.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
            // weight(1f) gives the text column the width left beside the 72dp cover, which is what
            // lets maxLines and the ellipsis cut long titles and descriptions.
            Column(modifier = Modifier.padding(start = 12.dp).weight(1f)) {
                Text(
                    text = space.title ?: "",
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = space.description ?: "暂无简介",
                    color = Color.Gray,
                    fontSize = 13.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Any price of zero or below shows as free. Otherwise the price goes through
                // formatCents, for example 1050 shows as ¥10.50.
                Row {
                    // price 以分为单位
                    Text(
                        text = if (space.price > 0) "¥" + formatCents(space.price) else "免费",
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The weighted spacer pushes the member count to the right edge of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(text = "${space.memberCount}人已加入", color = Color.Gray, fontSize = 12.sp)
                }
            }
        }
    }
}

/** 分 → 元，例如 990 → "9.90"，1000 → "10" */
internal fun formatCents(cents: Int): String =
    if (cents % 100 == 0) (cents / 100).toString() else String.format(Locale.ROOT, "%.2f", cents / 100.0)
