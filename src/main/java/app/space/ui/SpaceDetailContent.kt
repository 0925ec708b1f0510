/*
 * Renders a space detail view from a shared UI state by picking one of three views in priority
 * order: a centered spinner while loading, an error panel with a retry button, or a scrolling
 * column of cards once a space is present. The caller owns the scroll position and the expanded
 * flag and passes them in, so both outlive any single composition of this content. The retry
 * button hands control back to the view model's loading call. Viewers who are not members get
 * extra sections and a taller bottom spacer.
 */
package app.space.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quavaro.fjx.data.model.Space
import com.quavaro.fjx.ui.screens.space.SpaceDetailViewModel
import theme.AppColors

class SpaceDetailContent(
    private val scrollState: ScrollState,
    private val uiState: State<SpaceDetailUiState>,
    private val viewModel: SpaceDetailViewModel,
    private val expandedState: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        // Branches are checked top down, so isLoading wins even when an error or a space is also
        // set. If none matches (not loading, no error, no space), nothing is drawn.
        when {
            this@SpaceDetailContent.uiState.value.isLoading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        CircularProgressIndicator(color = AppColors.primary)
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "加载中...",
                            color = AppColors.textSecondary
                        )
                    }
                }
            }
            this@SpaceDetailContent.uiState.value.error != null -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = "\u26A0\uFE0F", fontSize = 48.sp)
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "加载失败",
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // The branch condition already proved error non-null, so the empty-string
                        // fallback only satisfies the nullable type.
                        Text(
                            text = this@SpaceDetailContent.uiState.value.error ?: "",
                            color = AppColors.textSecondary
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Button(
                            onClick = { viewModel.loadSpaceDetail() },
                            content = { Text("重试") }
                        )
                    }
                }
            }
            this@SpaceDetailContent.uiState.value.space != null -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(this@SpaceDetailContent.scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The !! is backed by the enclosing branch condition, which checks this same
                    // space field for null.
                    val space: Space = this@SpaceDetailContent.uiState.value.space!!
                    InfoCard(title = "鲸域简介") {
                        // Passing the caller's expandedState keeps the description's expanded or
                        // collapsed choice in the caller's state, not in this card.
                        with(SpaceDescriptionCard(space, this@SpaceDetailContent.expandedState)) { invoke() }
                    }
                    // Three separate isMember checks each add one section for non-members, in a
                    // fixed order: membership info, payment notice, then the tip card.
                    if (!this@SpaceDetailContent.uiState.value.isMember) {
                        Column { with(MembershipInfo) { MembershipInfoCardContent() } }
                    }
                    if (!this@SpaceDetailContent.uiState.value.isMember) {
                        Column { with(PaymentNoticeContent) { invoke() } }
                    }
                    if (!this@SpaceDetailContent.uiState.value.isMember) {
                        TipCard()
                    }
                    // The trailing gap is 100.dp for non-members and 32.dp for members, so
                    // non-members get more empty space below the last card.
                    Spacer(
                        modifier = Modifier.height(
                            if (!this@SpaceDetailContent.uiState.value.isMember) 100.dp else 32.dp
                        )
                    )
                }
            }
        }
    }
}
