/*
 * Shows the user's own space as a pull-to-refresh area, with a bottom action sheet on top for one
 * selected content item. The caller owns all of the sheet's state. A non-null selectedContent
 * opens the sheet, and setting it back to null closes it. When dialogVisible is true, the sheet is
 * hidden but the selection is kept. Pulling down calls the view model's loadMySpace with force
 * set, and the spinner follows isRefreshing in the UI state. pendingAction is only passed through
 * to PullRefreshContent.
 */
package app.space.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.ui.screens.space.MySpaceDetailViewModel

import navigation.AppNavigator

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MySpaceDetailContent(
    viewModel: MySpaceDetailViewModel,
    uiState: State<MySpaceDetailUiState>,
    navigation: AppNavigator,
    pendingAction: MutableState<ContentActionIntent?>,
    selectedContent: MutableState<Content?>,
    dialogVisible: MutableState<Boolean>,
    padding: PaddingValues
) {
    // The outer Box lets the scrim and sheet stack over the refresh area in the same space.
    Box(modifier = Modifier.fillMaxSize()) {
        // The padding goes only on the refresh area. The scrim below fills the whole Box, so it
        // also covers the padded region.
        PullToRefreshBox(
            isRefreshing = uiState.value.isRefreshing,
            onRefresh = { viewModel.loadMySpace(force = true) },
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            PullRefreshContent(uiState, navigation, viewModel, pendingAction, selectedContent)
        }

        // A local copy keeps one non-null reference that the edit lambda can pass to navigation.
        val content = selectedContent.value
        // The sheet shows only while an item is selected and dialogVisible is false. For example,
        // tapping Delete sets dialogVisible to true, so the sheet disappears while content stays
        // selected.
        if (content != null && !dialogVisible.value) {
            // This is an exact string match on "REJECTED". Any other status value, including one
            // in a different letter case, counts as editable.
            val isRejected = content.status == "REJECTED"
            // Dimmed scrim; tapping it closes the action sheet
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { selectedContent.value = null }
                    )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        // Swallows clicks so they don't reach the scrim behind the sheet
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {}
                        )
                ) {
                    // This is only a drawn grab handle. No drag gesture is attached to it.
                    Box(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .width(36.dp)
                            .height(4.dp)
                            .background(Color(0xFFE5E7EB), RoundedCornerShape(2.dp))
                            .align(Alignment.CenterHorizontally)
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The row is disabled for rejected content, and onClick checks the same flag
                    // again. Navigation happens before the selection is cleared, which closes the
                    // sheet.
                    Surface(
                        onClick = {
                            if (!isRejected) {
                                navigation.navigateToEditContent(content)
                                selectedContent.value = null
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !isRejected,
                        color = Color.Transparent
                    ) {
                        EditActionLabel(isRejected)
                    }
                    Divider(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        thickness = 1.dp,
                        color = Color(0xFFF3F4F6)
                    )
                    // Delete does not clear selectedContent. It only sets dialogVisible, which
                    // hides the sheet through the condition above and keeps the item available.
                    Surface(
                        onClick = { dialogVisible.value = true },
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.Transparent
                    ) {
                        DeleteActionLabel()
                    }
                    // The rejected hint sits below the Delete row, not next to the disabled Edit
                    // row.
                    if (isRejected) {
                        Text(
                            text = "已拒绝的内容不能编辑",
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                            color = Color(0xFF9CA3AF),
                            fontSize = 13.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // Cancel clears the selection, exactly like tapping the scrim.
                    Surface(
                        onClick = { selectedContent.value = null },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        shape = RoundedCornerShape(12.dp),
                        color = Color(0xFFF9FAFB)
                    ) {
                        CancelActionLabel()
                    }
                    // The bottom spacer is at least 12dp, growing to the navigation bar inset when
                    // that is larger. A 48dp inset gives a 48dp spacer, while an inset of 0dp or
                    // 12dp gives 12dp.
                    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                    Spacer(modifier = Modifier.height(if (bottomInset <= 12.dp) 12.dp else bottomInset))
                }
            }
        }
    }
}
