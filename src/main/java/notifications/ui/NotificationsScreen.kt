/*
 * Shows the user's notifications as a pull-to-refresh list, with a top-bar menu to mark all as
 * read or to clear everything after a confirm dialog. The screen reads one NotificationsUiState
 * from the view model and sends every action back to it: refresh, loadMore, markAllAsRead,
 * clearAll, and row clicks through NotificationClickHandler. Paging is driven by a trailing
 * load-more row whose effect asks for the next page when the row is composed. Menu and dialog
 * visibility are local state held with remember, separate from the view model.
 */
package notifications.ui

import app.settings.ui.ToastEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.EmptyState
import com.quavaro.fjx.data.model.Notification
import com.quavaro.fjx.ui.screens.notification.NotificationsViewModel
import navigation.AppNavigator
import theme.AppColors
import app.ui.screens.IconButtonLambda

// ---------------- 消息通知 ----------------
@Composable
fun NotificationsScreen(navController: AppNavigator, viewModel: NotificationsViewModel? = null) {
    // A passed viewModel is used as given; only when it is null does hiltViewModel create or fetch
    // one from the current ViewModelStoreOwner.
    val vm = viewModel ?: hiltViewModel<NotificationsViewModel>()
    val context = LocalContext.current
    // uiState keeps the State object itself because ToastEffect takes it, while state is the
    // delegated value read everywhere else.
    val uiState = vm.uiState.collectAsState()
    val state by uiState
    // Held with remember rather than rememberSaveable, so an open menu or dialog closes when the
    // activity is recreated.
    var showMenu by remember { mutableStateOf(false) }
    var showClearDialog by remember { mutableStateOf(false) }

    // Keyed on state.error, the effect runs again only when the error value changes, so the same
    // error twice in a row does not run it again.
    LaunchedEffect(state.error) {
        ToastEffect(7, context, uiState)
    }

    // The title adds the unread count only when it is above zero. For example, unreadCount 3 gives
    // 消息通知（3）, and 0 gives plain 消息通知.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        if (state.unreadCount > 0) "消息通知（${state.unreadCount}）" else "消息通知",
                        fontWeight = FontWeight.Bold
                    )
                },
                navigationIcon = { IconButtonLambda(navController, 27).invoke(currentComposer, 0) },
                actions = {
                    IconButton(onClick = { showMenu = true }, content = ComposableLambdas.listItemLambda as @Composable () -> Unit)
                    DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                        // Closes the menu before marking all as read, so the menu does not wait on
                        // the view model.
                        DropdownMenuItem(
                            text = ComposableLambdas.emptyStateLambda as @Composable () -> Unit,
                            onClick = {
                                showMenu = false
                                vm.markAllAsRead()
                            }
                        )
                        // This item only opens the confirm dialog; the clear itself happens when
                        // the dialog's confirm button is pressed.
                        DropdownMenuItem(
                            text = ComposableLambdas.dialogLambda as @Composable () -> Unit,
                            onClick = {
                                showMenu = false
                                showClearDialog = true
                            }
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        },
        containerColor = AppColors.background
    ) { innerPadding ->
        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = { vm.refresh() },
            modifier = Modifier.fillMaxSize().padding(innerPadding)
        ) {
            // The placeholder needs both an empty list and no load in progress. While the first
            // page is loading, the empty LazyColumn is shown instead, so 暂无通知 does not flash
            // before the data arrives.
            if (state.notifications.isEmpty() && !state.isLoading) {
                EmptyState(text = "暂无通知")
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Rows are keyed by notification id so they keep their state when pages are
                    // appended; a repeated id in the list makes LazyColumn throw.
                    items(state.notifications, key = { it.id }) { notification ->
                        NotificationItem(notification, NotificationClickHandler(notification, vm, navController)::invoke)
                    }
                    // The load-more row needs both hasMore and at least 20 loaded items. A first
                    // page of 7 items therefore never pages, even if hasMore is true.
                    if (state.hasMore && state.notifications.size >= 20) {
                        item(key = "load-more") {
                            // The effect starts when the row is composed, which happens when it
                            // scrolls into view. It is keyed on the list size, so after a page
                            // appends (for example 20 to 40) and the row is still visible, the
                            // next page is requested; if the size does not change, it does not run
                            // again.
                            LaunchedEffect(state.notifications.size) { vm.loadMore() }
                            Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
                                Text("加载中...", color = AppColors.textHint, fontSize = 13.sp)
                            }
                        }
                    }
                }
            }
        }
    }

    // The dialog sits outside the Scaffold. Dismissing it or pressing cancel only hides it;
    // confirm hides it first and then calls clearAll.
    if (showClearDialog) {
        AlertDialog(
            onDismissRequest = { showClearDialog = false },
            title = ComposableLambdas.actionLambda as @Composable () -> Unit,
            text = ComposableLambdas.contentLambda as @Composable () -> Unit,
            confirmButton = {
                TextButton(onClick = {
                    showClearDialog = false
                    vm.clearAll()
                }) { ComposableLambdas.actionsLambda.invoke(this, currentComposer, 0) }
            },
            dismissButton = {
                TextButton(onClick = { showClearDialog = false }) { ComposableLambdas.screenLambda.invoke(this, currentComposer, 0) }
            }
        )
    }
}

/**
 * One notification card: the title, body and time on the left, plus a red dot on the right while
 * the notification is unread. The whole card takes the click.
 */
@Composable
internal fun NotificationItem(notification: Notification, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(14.dp),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text column all the width the dot does not need, which keeps the
        // dot at the trailing edge.
        Column(Modifier.weight(1f)) {
            Text(notification.title, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
            Spacer(Modifier.size(4.dp))
            Text(notification.content, fontSize = 13.sp, color = AppColors.textSecondary)
            Spacer(Modifier.size(6.dp))
            // Keeps the first 16 characters and turns the T into a space, so a value like
            // yyyy-MM-ddTHH:mm:ss shows as yyyy-MM-dd HH:mm. Shorter strings are shown whole.
            Text(notification.createdAt.take(16).replace('T', ' '), fontSize = 11.sp, color = AppColors.textHint)
        }
        // The dot and its spacer are left out entirely for read items, so the text column then
        // fills the full width.
        if (!notification.isRead) {
            Spacer(Modifier.width(8.dp))
            Box(Modifier.size(8.dp).background(AppColors.error, CircleShape))
        }
    }
}
