/*
 * Renders the body of the content edit screen from the view model's state. While loading it shows
 * a centred spinner. Once content is loaded it shows a scrolling form with a type hint, media
 * preview, a title field only for short videos, the text field, status and audit tips. Edits flow
 * back to the view model through EditContentCallback instances.
 */
package app.ui.creator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quavaro.fjx.ui.screens.creator.EditContentViewModel

internal class EditContentScreenBody(
    private val uiState: State<EditContentUiState>,
    private val viewModel: EditContentViewModel,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading uiState.value here subscribes this composable to the state, so each update
        // recomposes the body.
        val state = uiState.value
        // When the state is neither loading nor holding content, no branch matches and the body
        // renders nothing.
        when {
            state.isLoading -> Box(
                Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(color = Color(0xFF8B5CF6))
                    Spacer(Modifier.height(12.dp))
                    Text("加载中...", color = Color(0xFF9CA3AF), fontSize = 14.sp)
                }
            }
            state.content != null -> {
                val content = state.content
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TypeHint(isVideo = content.type == "HOME_SHORT_VIDEO")
                    Spacer(Modifier.height(16.dp))
                    MediaPreview(content)
                    Spacer(Modifier.height(20.dp))
                    // 标题（仅视频）
                    if (content.type == "HOME_SHORT_VIDEO") {
                        // Keying remember on viewModel keeps one callback instance across
                        // recompositions, so onChange stays stable unless the view model changes.
                        // Kind 0 routes edits to the title, and the text field below uses kind 1
                        // for the body.
                        TitleInput(title = state.title, onChange = remember(viewModel) { EditContentCallback(viewModel, 0) })
                        Spacer(Modifier.height(16.dp))
                    }
                    // 文案
                    TextInput(text = state.text, onChange = remember(viewModel) { EditContentCallback(viewModel, 1) })
                    Spacer(Modifier.height(20.dp))
                    StatusSection(content)
                    Spacer(Modifier.height(16.dp))
                    AuditTips()
                    // The trailing 80dp gap adds scroll extent, letting the audit tips scroll up
                    // past the bottom edge.
                    Spacer(Modifier.height(80.dp))
                }
            }
        }
    }
}
