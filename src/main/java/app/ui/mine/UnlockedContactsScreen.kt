/*
 * Shows a paged list of unlocked contacts, with pull-to-refresh and loading of more pages near the
 * end of the list. The view model's uiState is the single source. The screen collects it, shows
 * each error as a toast and then clears it, and chooses spinner, empty or list content from
 * isLoading and items. A derived shouldLoadMore flag built by LazyListLoadMoreCheck drives
 * loadMoreUnlockedContacts. Tapping a contact opens its promo page by spaceId.
 */
package app.ui.mine

import androidx.compose.runtime.getValue
import app.settings.ui.PolicyTopBar
import androidx.compose.runtime.State
import app.orders.loadMoreUnlockedContacts
import app.ui.creator.LazyListLoadMoreCheck
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavaro.fjx.ui.screens.mine.UnlockedContact
import com.quavaro.fjx.ui.screens.mine.UnlockedContactsViewModel
import navigation.AppNavigator
import theme.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UnlockedContactsScreen(navController: AppNavigator, viewModel: UnlockedContactsViewModel? = null) {
    // Uses the passed view model, else one from Hilt.
    val model = viewModel ?: hiltViewModel()
    val uiState = model.uiState.collectAsState()
    // A delegated read of the same State. The State object itself is still handed to helpers that
    // need it.
    val state by uiState
    val context = LocalContext.current
    val listState = rememberLazyListState()

    // Keyed on the error text. Clearing it after the toast resets it to null, so the same message
    // shows again if it comes back.
    LaunchedEffect(state.error) {
        state.error?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            model.clearError()
        }
    }
    // derivedStateOf reports only changes of the computed Boolean, not every scroll frame.
    // remember keeps the derivation across recompositions.
    val shouldLoadMore = remember { derivedStateOf(LazyListLoadMoreCheck(listState, uiState, 2)) } as State<Boolean>
    // Reruns on every flip of the flag, to true and to false alike. Each time it passes the flag
    // and uiState to loadMoreUnlockedContacts.
    LaunchedEffect(shouldLoadMore.value) { loadMoreUnlockedContacts(model, shouldLoadMore, uiState) }

    Scaffold(
        containerColor = Color(0xFFF9FAFB),
        topBar = {
            PolicyTopBar("已解锁微信", navController, 26)
        },
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = { model.refresh() },
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            // Branch order matters. The spinner appears only while loading with no items yet. A
            // refresh or load with items already present keeps the list on screen.
            when {
                state.isLoading && state.items.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.primary)
                }
                state.items.isEmpty() -> EmptyState()
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Rows are keyed by contact id, so they keep their state when pages are
                    // appended. A duplicate id across pages makes LazyColumn throw.
                    items(state.items, key = { it.id }) { contact ->
                        ContactItem(contact, onClick = { navController.navigate("promo/${contact.spaceId}") })
                    }
                    // Footer: a small spinner while the next page loads, an end marker once
                    // hasMore is false, else nothing.
                    item {
                        if (state.isLoadingMore) Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppColors.primary, strokeWidth = 2.dp)
                        } else if (!state.hasMore) with(NoMoreItemContent) { Content() }
                    }
                }
            }
        }
    }
}

@Composable
fun ContactItem(contact: UnlockedContact, onClick: () -> Unit) {
    // No keys, so the brush is built once per item composition.
    val brush = remember { Brush.linearGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd)) }
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        // Shows only the date part of createdAt: "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd". A
        // null value becomes an empty string.
        ContactItemContent(brush, contact, contact.createdAt?.take(10).orEmpty())()
    }
}

@Composable
fun EmptyState() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Tells the user that no WeChat contacts have been unlocked yet.
        Text("暂无已解锁的微信", color = Color(0xFF9CA3AF), fontSize = 14.sp)
    }
}
