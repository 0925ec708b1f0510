/*
 * Shows the user's spaces under two tabs, 0 for created and 1 for joined, with pull-to-refresh
 * over a spinner, an empty state or a list of cards. The tab index drives the empty message,
 * whether a create button appears, the card subtitle and the route a tap opens. Tab changes go to
 * switchTab and refreshes go to refresh on the view model; the list itself comes only from the
 * view model's state.
 */
package app.space.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.CoverImage
import app.util.formatCreatedAt
import com.quavaro.fjx.data.model.Space
import com.quavaro.fjx.ui.screens.space.MySpacesViewModel
import navigation.AppNavigator
import androidx.compose.runtime.currentComposer

/** 我的鲸域：我创建的 / 我加入的 */
@Composable
fun MySpacesScreen(navController: AppNavigator, viewModel: MySpacesViewModel? = null) {
    // Uses the supplied view model, or otherwise gets one from Hilt through the current view model
    // store owner.
    val vm = viewModel ?: hiltViewModel<MySpacesViewModel>()
    val uiState = vm.uiState.collectAsState()
    Scaffold(
        topBar = { MySpacesTopBar(navController).invoke(currentComposer, 0) }
    ) { padding ->
        val state = uiState.value
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The tab row sits outside the refresh box, so pulling to refresh moves only the list
            // area.
            tabSelector(state.currentTab) { vm.switchTab(it) }
            PullToRefreshBox(
                isRefreshing = state.isRefreshing,
                onRefresh = vm::refresh,
                modifier = Modifier.fillMaxSize()
            ) {
                when {
                    // The spinner appears only when a load has nothing to show; refreshing an
                    // existing list keeps the cards visible.
                    state.isLoading && state.spaces.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                    // An error message takes priority over the tab's empty text, and the create
                    // button shows only on the created tab.
                    state.spaces.isEmpty() -> emptyState(
                        message = state.error ?: if (state.currentTab == 0) "还没有创建鲸域" else "还没有加入鲸域",
                        onCreate = { navController.navigate("space/create") },
                        showCreate = state.currentTab == 0
                    )
                    else -> LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Space ids are the lazy keys and must be unique within the list.
                        items(state.spaces, key = { it.id }) { space ->
                            spaceCard(space, state.currentTab == 0) {
                                // 我创建的 → 管理页；我加入的 → 鲸域内容
                                if (state.currentTab == 0) navController.navigate("my-space/${space.id}")
                                else navController.navigate("space_content/${space.id}")
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun tabSelector(selected: Int, onSelect: (Int) -> Unit) {
    // selectedTabIndex must match one of the two tabs; the row only reports taps and leaves the
    // switching to the caller.
    TabRow(selectedTabIndex = selected, containerColor = Color.White) {
        Tab(selected = selected == 0, onClick = { onSelect(0) }, text = { Text("我创建的") })
        Tab(selected = selected == 1, onClick = { onSelect(1) }, text = { Text("我加入的") })
    }
}

@Composable
fun emptyState(message: String, onCreate: () -> Unit, showCreate: Boolean) {
    // fillMaxSize with centred arrangement places the message in the middle of the refresh area.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(message, color = Color(0xFF9CA3AF), fontSize = 14.sp)
        if (showCreate) {
            Spacer(Modifier.height(12.dp))
            TextButton(onClick = onCreate) { Text("创建鲸域") }
        }
    }
}

@Composable
fun spaceCard(space: Space, isCreated: Boolean, onClick: () -> Unit) {
    // isCreated decides the subtitle and whether an audit line appears; the whole card is the tap
    // target.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            CoverImage(
                url = space.coverUrl,
                title = space.title,
                modifier = Modifier.size(64.dp).clip(RoundedCornerShape(8.dp))
            )
            Column(Modifier.padding(start = 12.dp).weight(1f)) {
                // A null title shows as empty text, and a long title is cut to one line ending in
                // an ellipsis.
                Text(space.title ?: "", fontWeight = FontWeight.Bold, fontSize = 16.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Spacer(Modifier.height(4.dp))
                // Example: a created space with 3 members and 5 contents reads 3位成员 · 5条内容; a
                // joined space with a null joinedAt reads 加入于 followed by nothing.
                Text(
                    text = if (isCreated) "${space.memberCount}位成员 · ${space.contentCount}条内容" else "加入于 ${space.joinedAt?.let(::formatCreatedAt) ?: ""}",
                    color = Color(0xFF6B7280),
                    fontSize = 12.sp
                )
                // The audit line shows only for created spaces whose status is set and is not
                // APPROVED; an unknown status shows as its raw value, and every audit line is
                // amber.
                if (isCreated && space.auditStatus != null && space.auditStatus != "APPROVED") {
                    Text(
                        text = when (space.auditStatus) { "PENDING" -> "审核中"; "REJECTED" -> "未通过"; else -> space.auditStatus },
                        color = Color(0xFFF59E0B),
                        fontSize = 12.sp
                    )
                }
            }
            // Prices above 0 go through formatCents with a yuan sign; 0 or less shows the free
            // label.
            Text(if (space.price > 0) "¥" + formatCents(space.price) else "免费", color = Color(0xFF8B5CF6), fontSize = 14.sp)
        }
    }
}
