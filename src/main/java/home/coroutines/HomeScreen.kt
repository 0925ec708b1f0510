/*
 * Draws the home feed and holds the pieces the feed uses. HomeScreen takes a HomeViewModel,
 * collects its uiState, keeps a search-active flag and a staggered-grid state, and starts
 * loadMoreHome whenever a derived near-end flag changes. HomeScreenContent draws the feed itself
 * inside a Scaffold. The helpers below cover opening content or a searched user, the search and
 * section headers, the horizontal user results, and the loading, error and empty placeholders.
 */
package home.coroutines

import app.orders.loadMoreHome
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.AvatarImage
import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.User
import com.quavaro.fjx.ui.screens.home.HomeViewModel
import navigation.AppNavigator
import theme.AppColors

// ---------------- 首页 ----------------
@Composable
fun HomeScreen(navController: AppNavigator, viewModel: HomeViewModel? = null) {
    // A passed-in ViewModel takes precedence. Otherwise hiltViewModel supplies the one for the
    // current ViewModelStoreOwner.
    val vm = viewModel ?: hiltViewModel<HomeViewModel>()
    val uiState = vm.uiState.collectAsState()
    val searchActive = remember { mutableStateOf(false) }
    val gridState = rememberLazyStaggeredGridState()
    // 预加载下一页：最后可见项进入末尾 4 项时加载
    val shouldLoadMore = remember {
        // Reading layoutInfo here re-evaluates on every scroll frame, but derivedStateOf notifies
        // readers only when the boolean flips. For example, with 20 contents the threshold is 16:
        // a last visible index of 15 gives false and 16 gives true. With no contents the threshold
        // is -4, so any visible item gives true.
        derivedStateOf {
            val info = gridState.layoutInfo.visibleItemsInfo.lastOrNull()
            info != null && info.index >= uiState.value.contents.size - 4
        }
    }
    // Keyed on the flag's value, so loadMoreHome starts again on each flip, to true and back to
    // false. It gets the flag and state so it can check them itself.
    LaunchedEffect(shouldLoadMore.value) { loadMoreHome(vm, shouldLoadMore, uiState) }
    Scaffold(containerColor = AppColors.background) { innerPadding ->
        Box(Modifier.padding(innerPadding)) {
            // innerPadding is already applied by the Box, so the content gets zero padding to
            // avoid insetting twice.
            HomeScreenContent(vm, uiState, searchActive, navController, gridState)(PaddingValues(0.dp))
        }
    }
}

/** 打开内容详情 */
fun AppNavigator.onNavigateToContent(content: Content) {
    // Builds the route as "detail/" followed by the content id.
    navigate("detail/${content.id}")
}

/** 点击搜索到的用户：自己进入“我的”，有鲸域进入其主页，否则提示 */
internal fun HomeViewModel.openUser(navController: AppNavigator, user: User) {
    // The self check comes first, so the signed-in user's own entry goes to "mine" even when it
    // has a space. A null current user never matches.
    val currentUserId = uiState.value.user?.id
    if (currentUserId != null && currentUserId == user.id) {
        navController.navigate("mine")
    } else if (user.space != null) {
        navController.navigate("promo/" + user.space.id)
    } else {
        // Users who are neither the current user nor have a space only get a short toast, and
        // navigation does not change.
        Toast.makeText(navController.context, "该用户暂无鲸域", Toast.LENGTH_SHORT).show()
    }
}

@Composable
fun SearchHeader(
    searchQuery: String,
    onSearchChange: (String) -> Unit,
    isSearchActive: Boolean,
    onActiveChange: (Boolean) -> Unit,
    onSearch: () -> Unit,
    onClearSearch: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each keystroke marks search as active before forwarding the text, so the cancel button
        // appears with the first character.
        OutlinedTextField(
            value = searchQuery,
            onValueChange = {
                onActiveChange(true)
                onSearchChange(it)
            },
            modifier = Modifier.weight(1f),
            placeholder = { Text("搜索用户或内容", color = AppColors.textHint) },
            singleLine = true,
            shape = RoundedCornerShape(24.dp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch() })
        )
        // Cancel is visible while search is active or text remains. Pressing it deactivates search
        // first and then calls onClearSearch.
        if (isSearchActive || searchQuery.isNotEmpty()) {
            TextButton(onClick = {
                onActiveChange(false)
                onClearSearch()
            }) { Text("取消", color = AppColors.primary) }
        }
    }
}

@Composable
fun SectionHeader(title: String, count: Int?, onRefresh: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
        // A null count hides the count text. Zero still shows "（0）".
        if (count != null) {
            Text("（$count）", fontSize = 14.sp, color = AppColors.textSecondary)
        }
        // The weighted empty Box takes all spare width, pinning the refresh button to the end of
        // the row.
        Box(Modifier.weight(1f))
        TextButton(onClick = onRefresh) { Text("刷新", color = AppColors.primary) }
    }
}

@Composable
fun UserSearchResults(users: List<User>, onUserClick: (User) -> Unit) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Keying by id keeps each item's state attached to its user when the list changes. Compose
        // requires the keys in one list to be unique.
        items(users, key = { it.id }) { user ->
            Column(
                modifier = Modifier
                    .width(72.dp)
                    .clickable { onUserClick(user) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AvatarImage(url = user.avatar, name = user.nickname, size = 56.dp)
                // A null nickname falls back to the user id, so the label is never empty for lack
                // of a name.
                Text(
                    user.nickname ?: user.id,
                    fontSize = 12.sp,
                    color = AppColors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

@Composable
fun LoadingState() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppColors.primary)
    }
}

@Composable
fun ErrorState(message: String) {
    Box(Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
        Text(message, color = AppColors.error, textAlign = TextAlign.Center)
    }
}

@Composable
fun EmptyState(isSearchResult: Boolean) {
    Box(Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
        // The message differs for an empty search result and an empty feed. Both use the same
        // gray, centered style.
        Text(
            if (isSearchResult) "没有找到相关内容" else "暂无内容",
            color = Color(0xFF9CA3AF),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
