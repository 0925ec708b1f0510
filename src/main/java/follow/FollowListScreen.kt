/*
 * Draws the following/followers list and its rows. FollowListScreen takes a FollowListViewModel,
 * either the one passed in or one from Hilt, applies the route's list type and collects uiState.
 * It then hands that state, the lazy list state, navigation callbacks and a selected-user holder
 * to FollowListContent inside a Scaffold. A non-null selected user opens an unfollow dialog whose
 * confirm button calls toggleFollow. UserItem lays out one row: avatar, name, tags, intro and a
 * FollowButton whose label depends on the follow flags and the tab.
 */
package follow

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.FollowListCallbacks
import app.ui.components.AvatarImage
import com.quavaro.fjx.data.model.FollowUser
import com.quavaro.fjx.ui.screens.follow.FollowListViewModel
import navigation.AppNavigator
import theme.AppColors
import androidx.compose.runtime.currentComposer
import app.ui.screens.IconButtonLambda
import app.upload.ComposableContentLambda

/**
 * Lazy lists reuse item compositions only between items with equal content types, so each kind of
 * row needs its own fixed tag.
 */
internal const val FOLLOW_LIST_CONTENT_TYPE = "follow_user"
internal const val FOLLOW_STATUS_CONTENT_TYPE = "follow_status"

// ---------------- 关注 / 粉丝列表 ----------------
@Composable
fun FollowListScreen(navController: AppNavigator, viewModel: FollowListViewModel? = null, type: String? = null) {
    // A passed-in ViewModel takes precedence. Otherwise hiltViewModel gives the one held by the
    // current ViewModelStoreOwner.
    val vm = viewModel ?: hiltViewModel<FollowListViewModel>()
    val context = LocalContext.current
    // Keyed on type, so this runs once per distinct value. A null type leaves the ViewModel's
    // current list type as it is.
    LaunchedEffect(type) {
        if (type != null) vm.setListType(type)
    }
    val uiState = vm.uiState.collectAsState()
    val listState = rememberLazyListState()
    val selectedUser = remember { mutableStateOf<FollowUser?>(null) }
    // Rebuilt only when navController changes, so the same callbacks object survives
    // recompositions.
    val callbacks = remember(navController) { FollowListCallbacks(navController) }
    // The title follows listType from uiState: "following" shows the following title, and any
    // other value shows the followers title.
    val tab = uiState.value.listType

    // Keyed on the error value, so the same message twice in a row toasts only once. A null error
    // shows nothing.
    LaunchedEffect(uiState.value.error) {
        uiState.value.error?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }

    // FollowListContent is built from the state pieces and then invoked with the Scaffold's
    // innerPadding, so the list clears the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (tab == "following") "我的关注" else "我的粉丝", fontWeight = FontWeight.Bold) },
                navigationIcon = { IconButtonLambda(navController, 24).invoke(currentComposer, 0) }
            )
        },
        containerColor = AppColors.background
    ) { innerPadding ->
        FollowListContent(tab, vm, uiState, listState, callbacks, selectedUser)(innerPadding)
    }

    // While a user is selected, the dialog stays up. Confirm toggles that user's follow and clears
    // the selection. Cancel and outside taps only clear it.
    val user = selectedUser.value
    if (user != null) {
        AlertDialog(
            onDismissRequest = { selectedUser.value = null },
            text = { ComposableContentLambda(user, 5).invoke(currentComposer, 0) },
            confirmButton = {
                TextButton(onClick = {
                    vm.toggleFollow(user.id)
                    selectedUser.value = null
                }, content = FollowButtonContent.label)
            },
            dismissButton = {
                TextButton(onClick = { selectedUser.value = null }, content = FollowButtonContent.lambda2)
            }
        )
    }
}

@Composable
internal fun UserCard(user: FollowUser, onClick: () -> Unit, onFollow: () -> Unit) {
    // The empty tab never equals "followers", so rows drawn here show "+ 关注" rather than "回关" for
    // users who are not followed.
    UserItem(user, "", onClick, onFollow)
}

@Composable
internal fun UserItem(user: FollowUser, tab: String, onClick: () -> Unit, onFollow: () -> Unit) {
    // The whole card is the click target for onClick. The follow button has its own onFollow
    // handler.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            AvatarImage(url = user.avatar, name = user.nickname, size = 48.dp)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all width left after the avatar and button, so long
            // names ellipsize instead of pushing the button off the row.
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(
                        user.nickname ?: "用户",
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = AppColors.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Both tags can appear together. Each is independent of the other flag.
                    if (user.isCreator) CreatorTag()
                    if (user.isMutual) MutualTag()
                }
                // A null or whitespace-only intro leaves no second line, so the row height
                // shrinks.
                if (!user.introText.isNullOrBlank()) {
                    Text(user.introText, fontSize = 12.sp, color = AppColors.textSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
            Spacer(Modifier.width(8.dp))
            FollowButton(user, tab, onFollow)
        }
    }
}

@Composable
fun FollowButton(user: FollowUser, tab: String, onClick: () -> Unit) {
    // For followed users the outlined button reads "互相关注" when isMutual and "已关注" otherwise. For
    // the rest, the filled button reads "回关" only on the "followers" tab.
    if (user.isFollowed) {
        OutlinedButton(onClick = onClick, shape = RoundedCornerShape(16.dp)) {
            Text(if (user.isMutual) "互相关注" else "已关注", fontSize = 12.sp, color = AppColors.followedText)
        }
    } else {
        Button(
            onClick = onClick,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
        ) {
            Text(if (tab == "followers") "回关" else "+ 关注", fontSize = 12.sp, color = Color.White)
        }
    }
}

@Composable
fun CreatorTag() {
    // The 12%-alpha primary fill behind primary-colored text gives a light badge. Padding is
    // applied after background, so the fill covers the padding as well.
    Text(
        "达人",
        modifier = Modifier.background(AppColors.primary.copy(alpha = 0.12f), RoundedCornerShape(4.dp)).padding(horizontal = 4.dp, vertical = 1.dp),
        fontSize = 10.sp,
        color = AppColors.primary
    )
}

@Composable
fun MutualTag() {
    Text(
        "互关",
        modifier = Modifier.background(AppColors.secondary.copy(alpha = 0.12f), RoundedCornerShape(4.dp)).padding(horizontal = 4.dp, vertical = 1.dp),
        fontSize = 10.sp,
        color = AppColors.secondary
    )
}

/** Shared pieces of the follow list's bar and unfollow dialog. */
object FollowButtonContent {
    @JvmField
    val label: @Composable RowScope.() -> Unit = { Text("取消关注", color = AppColors.error) }

    @JvmField
    val lambda2: @Composable RowScope.() -> Unit = { Text("取消") }

    @JvmField
    val followButtonIconLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
    }
}
