/*
 * Shows the owner's management view of one space. A pull-to-refresh body switches between a
 * spinner, an error with a retry button, and a list holding the header, an audit banner, action
 * buttons and the content cards. Long-pressing a card stores it in selected, which opens a dialog
 * to delete or edit it. Navigation goes through AppNavigator, with routes built from spaceId or
 * the content id. The helpers below draw the header stats, the banner and the cards.
 */
package app.space.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.CoverImage
import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.Space
import com.quavaro.fjx.ui.screens.space.MySpaceDetailViewModel
import navigation.AppNavigator
import app.ui.screens.IconButtonLambda

/** 我的鲸域管理页：鲸域信息、审核状态、内容列表（长按编辑/删除）、发布入口 */
@Composable
fun MySpaceDetailScreen(navController: AppNavigator, viewModel: MySpaceDetailViewModel? = null) {
    // A view model that is passed in is used as it is; otherwise Hilt supplies one.
    val vm = viewModel ?: hiltViewModel<MySpaceDetailViewModel>()
    val uiState = vm.uiState.collectAsState()
    val state = uiState.value
    // Holds the long-pressed content; a non-null value means the action dialog is open.
    var selected by remember { mutableStateOf<Content?>(null) }

    // The title falls back to a fixed label until the space loads, while the edit action uses
    // spaceId even before that.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.space?.title ?: "我的鲸域") },
                navigationIcon = { IconButtonLambda(navController, 8).invoke(currentComposer, 0) },
                actions = {
                    IconButton(onClick = { navController.navigate("space/edit/${state.spaceId}") }, content = SpaceComposables.`lambda$5` as @Composable () -> Unit)
                }
            )
        }
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = vm::refresh,
            modifier = Modifier.fillMaxSize().padding(padding)
        ) {
            // Order matters: the spinner shows only while loading with no space, so a refresh
            // after data has arrived keeps the list on screen under the pull indicator.
            when {
                state.isLoading && state.space == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                // No space while not loading means the load failed; the message falls back to a
                // fixed text when error is null, and the button calls loadData again.
                state.space == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(state.error ?: "加载失败", color = Color(0xFF9CA3AF))
                        TextButton(onClick = vm::loadData) { SpaceComposables.`lambda$6`(this, currentComposer, 0) }
                    }
                }
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    item {
                        // The header's content count comes from contentList.size, so it reflects
                        // the loaded list.
                        SpaceHeader(state.space, state.contentList.size, state.spaceId) {
                            navController.navigate("space/members/${state.spaceId}")
                        }
                    }
                    val auditStatus = state.space.auditStatus
                    // The banner shows for any status other than APPROVED, including unknown
                    // values; a null status shows nothing.
                    if (auditStatus != null && auditStatus != "APPROVED") {
                        item {
                            AuditStatusBanner(auditStatus, state.space.rejectReason) {
                                navController.navigate("space/edit/${state.spaceId}")
                            }
                        }
                    }
                    item {
                        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            Button(onClick = { navController.navigate("publish?spaceId=${state.spaceId}") }, modifier = Modifier.weight(1f)) {
                                Text("发布内容")
                            }
                            OutlinedButton(onClick = { navController.navigate("contact/unlocks/${state.spaceId}") }, modifier = Modifier.weight(1f)) {
                                Text("联系方式购买记录")
                            }
                        }
                    }
                    item {
                        Text("鲸域内容", fontWeight = FontWeight.Bold, fontSize = 16.sp)
                    }
                    // With an empty list the placeholder appears, and the items call below adds no
                    // rows.
                    if (state.contentList.isEmpty()) {
                        item {
                            Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                                Text("还没有内容，去发布第一条吧", color = Color(0xFF9CA3AF), fontSize = 14.sp)
                            }
                        }
                    }
                    // Content ids are the lazy keys, so they must be unique within the list;
                    // LazyColumn rejects duplicate keys.
                    items(state.contentList, key = { it.id }) { content ->
                        ContentItem(
                            content = content,
                            onClick = { navController.navigate("detail/${content.id}") },
                            onLongClick = { selected = content }
                        )
                    }
                    // A trailing item from SpaceComposables is added only when there is content.
                    if (state.contentList.isNotEmpty()) item { SpaceComposables.`lambda$7`(this, currentComposer, 0) }
                }
            }
        }
    }

    // Copying the delegated state into a local val lets the dialog treat it as non-null and keeps
    // one item for all of its callbacks.
    val current = selected
    if (current != null) {
        // The title falls back from the content's title to its text, and to a fixed label when
        // both are null.
        AlertDialog(
            onDismissRequest = { selected = null },
            title = { Text(current.title ?: current.text ?: "内容") },
            text = { Text("选择要进行的操作") },
            confirmButton = {
                TextButton(onClick = {
                    vm.deleteContent(current.id)
                    selected = null
                }) { Text("删除", color = Color(0xFFEF4444)) }
            },
            dismissButton = {
                Row {
                    // Edit clears the selection before navigating, so the dialog is gone when the
                    // user returns.
                    TextButton(onClick = {
                        selected = null
                        navController.navigate("content/edit/${current.id}")
                    }) { Text("编辑") }
                    TextButton(onClick = { selected = null }) { SpaceComposables.`lambda$2`(this, currentComposer, 0) }
                }
            }
        )
    }
}

/**
 * Draws the cover, the title and three stats. Only the member stat navigates; the content and
 * price stats get empty click handlers. A null title shows as empty text.
 */
@Composable
fun SpaceHeader(space: Space, contentCount: Int, spaceId: String, onMembersClick: () -> Unit) {
    Card(shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = Color.White)) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            CoverImage(url = space.coverUrl, title = space.title, modifier = Modifier.size(64.dp).clip(RoundedCornerShape(8.dp)))
            Column(Modifier.padding(start = 12.dp).weight(1f)) {
                Text(space.title ?: "", fontWeight = FontWeight.Bold, fontSize = 17.sp)
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                    StatItem("${space.memberCount}", "成员", onMembersClick)
                    StatItem("$contentCount", "内容") {}
                    // Any price above 0 is shown through formatCents with a yuan sign; 0 or less
                    // shows the free label.
                    StatItem(if (space.price > 0) "¥" + formatCents(space.price) else "免费", "价格") {}
                }
            }
        }
    }
}

@Composable
fun StatItem(value: String, label: String, onClick: () -> Unit) {
    // The whole column is clickable, so even stats with empty handlers show touch feedback.
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.clickable(onClick = onClick)) {
        Text(value, fontWeight = FontWeight.Bold, fontSize = 15.sp)
        Text(label, color = Color(0xFF6B7280), fontSize = 12.sp)
    }
}

@Composable
fun AuditStatusBanner(status: String, reason: String?, onAction: () -> Unit) {
    // Maps the status to a message and a colour. PENDING shows in amber, and REJECTED shows in red
    // with the reason appended after a colon when one is present. Any other status shows as the
    // raw value in grey. Example: REJECTED with reason X reads 审核未通过：X.
    val (text, color) = when (status) {
        "PENDING" -> "鲸域审核中，通过后将对外展示" to Color(0xFFF59E0B)
        "REJECTED" -> ("审核未通过" + (reason?.let { "：$it" } ?: "")) to Color(0xFFEF4444)
        else -> status to Color(0xFF6B7280)
    }
    // The background reuses the text colour at 10% alpha, so each status gets a matching tint.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, color = color, fontSize = 13.sp, modifier = Modifier.weight(1f))
        // Only a rejected space offers the fix action, and the caller routes it to the edit page.
        if (status == "REJECTED") {
            Spacer(Modifier.width(8.dp))
            TextButton(onClick = onAction) { Text("去修改") }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContentItem(content: Content, onClick: () -> Unit, onLongClick: () -> Unit) {
    // combinedClickable sends a short tap to onClick and a long press to onLongClick, which the
    // screen uses to open the action dialog.
    Card(
        modifier = Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // The card body is drawn by a ContentItemCardContent built from the content and invoked
        // inside the Card's content scope.
        val card = ContentItemCardContent(content)
        with(card) { invoke() }
    }
}

@Composable
fun LongPressHint() {
    // Fixed hint text telling the user that a long press opens edit and delete.
    Text("长按内容可编辑或删除", color = Color(0xFF9CA3AF), fontSize = 12.sp)
}
