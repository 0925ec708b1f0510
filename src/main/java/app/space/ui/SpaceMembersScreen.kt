/*
 * Shows a space's members from the view model's ui state as one of four views: a loading spinner,
 * an error with retry, an empty message, or a list that opens with a member-count item. The view
 * model comes from the caller or from Hilt. The top bar is built by SpaceMembersScaffold and each
 * card's body by MemberItemContent. EmptyState here takes no arguments and sits in the same
 * package as the two-argument EmptyState in the space list file, so calls are told apart by their
 * parameters.
 */
package app.space.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavaro.fjx.ui.screens.space.SpaceMembersViewModel
import navigation.AppNavigator

/** 鲸域成员列表 */
@Composable
fun SpaceMembersScreen(navController: AppNavigator, viewModel: SpaceMembersViewModel? = null) {
    val vm = viewModel ?: hiltViewModel<SpaceMembersViewModel>()
    val uiState = vm.uiState.collectAsState()
    Scaffold(
        topBar = { SpaceMembersScaffold(navController).invoke(currentComposer, 0) }
    ) { padding ->
        val state = uiState.value
        // Loading is checked first, so a reload hides an existing list behind the spinner. An
        // error is shown in place of the list whether or not members exist.
        when {
            state.isLoading -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(color = Color(0xFF8B5CF6))
                    Spacer(Modifier.height(12.dp))
                    Text("加载中...", color = Color(0xFF9CA3AF), fontSize = 14.sp)
                }
            }
            state.error != null -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(state.error, color = Color(0xFFEF4444), fontSize = 14.sp)
                    Spacer(Modifier.height(12.dp))
                    // Retry calls loadMembers directly on the view model.
                    TextButton(onClick = vm::loadMembers) { SpaceComposableSingletons.contentLambda(this, currentComposer, 0) }
                }
            }
            // Calling with no arguments resolves to this file's EmptyState, not the space list's.
            state.members.isEmpty() -> Box(Modifier.fillMaxSize().padding(padding)) { EmptyState() }
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The count item is always the first row and gets the State object, not a
                // snapshot.
                item { MemberCountText(uiState) }
                // Keyed by the member's user id, which LazyColumn requires to be unique within the
                // list.
                items(state.members, key = { it.user.id }) { member ->
                    Card(
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White)
                    ) {
                        // MemberItemContent(member) returns a function that is invoked with the
                        // card's column scope as its receiver.
                        MemberItemContent(member)(this)
                    }
                }
            }
        }
    }
}

/** 成员列表为空 */
@Composable
fun EmptyState() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text("暂无成员", color = Color(0xFF9CA3AF), fontSize = 14.sp)
    }
}
