/*
 * Lets the user edit an existing piece of content and leave once it has been saved.
 * EditContentScreen collects the view model's uiState a single time. It loads the content by id,
 * shows a toast for errors and for a successful save, and passes the same State object to the body
 * and the bottom bar. User actions go back to the view model through calls such as save(). The
 * smaller composables below get their data as parameters: type hint, media preview, title and text
 * inputs, review status, audit tip and the save button.
 */
package app.ui.creator

import app.settings.ui.ToastEffect
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.ImageUrls
import coil.compose.AsyncImage
import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.ui.screens.creator.EditContentViewModel
import kotlinx.coroutines.delay
import navigation.AppNavigator
import theme.AppColors
import androidx.compose.runtime.currentComposer

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditContentScreen(navController: AppNavigator, contentId: String, viewModel: EditContentViewModel) {
    val model = viewModel
    val uiState = model.uiState.collectAsState()
    val context = LocalContext.current
    // Keyed on contentId, so the content is fetched on entry and again only if the id changes.
    // Recomposition alone never reloads it.
    LaunchedEffect(contentId) { model.loadContent(contentId) }
    // Restarts whenever the error value changes, so each new error gets its own run. An unchanged
    // error is not handled twice.
    LaunchedEffect(uiState.value.error) {
        ToastEffect(6, context, uiState)
    }
    LaunchedEffect(uiState.value.saveSuccess) {
        // The effect also runs on first composition and whenever the flag goes back to false. This
        // check keeps those runs from showing the toast or leaving the screen.
        if (uiState.value.saveSuccess) {
            Toast.makeText(context, "✓ 保存成功", Toast.LENGTH_SHORT).show()
            // The 500 ms pause lets the success toast appear before the screen is popped. If the
            // composable leaves composition during the wait, the effect is cancelled here and
            // popBackStack is not reached.
            delay(500L)
            navController.popBackStack()
        }
    }
    // Keyed on the State object and the model rather than on a snapshot value. The body is built
    // once per pair and not on every recomposition, yet it can still read new values through
    // uiState.
    val body = remember(uiState, model) { EditContentScreenBody(uiState, model) }
    Scaffold(
        containerColor = Color(0xFFF9FAFB),
        topBar = { EditContentTopBar(navController).invoke(currentComposer, 0) },
        bottomBar = {
            val state = uiState.value
            if (state.content != null) {
                // No save bar until the content has loaded. The button is enabled only with a
                // valid title and no save running. For example, hasValidTitle=true with
                // isSaving=true gives a disabled button, which blocks a second save while one is
                // in flight.
                BottomSaveBar(enabled = state.hasValidTitle && !state.isSaving, isSaving = state.isSaving, onSave = { model.save() })
            }
        },
    ) { padding ->
        body(padding)
    }
}

@Composable
fun TypeHint(isVideo: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFF5F3FF))
            .padding(12.dp),
    ) {
        // Video posts allow editing the title and the copy; image-text posts allow editing the
        // copy only.
        Text(
            if (isVideo) "短视频：可修改标题和文案" else "图文动态：可修改文案",
            color = Color(0xFF7C3AED),
            fontSize = 13.sp,
        )
    }
}

@Composable
fun MediaPreview(content: Content) {
    // The cover wins. Without one the first image's url is used. With neither (null or empty
    // images) nothing is drawn.
    val url = content.coverUrl ?: content.images?.firstOrNull()?.url
    if (url != null) {
        // The stored url goes through ImageUrls.resolve before loading. Crop fills the full width
        // and trims the overflow, with the height capped at 220 dp.
        AsyncImage(
            model = ImageUrls.resolve(url),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 220.dp)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
fun TitleInput(title: String, onChange: (String) -> Unit) {
    FormItem("标题", required = true) {
        // singleLine keeps the title on one line, so Enter cannot insert line breaks.
        OutlinedTextField(
            value = title,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            placeholder = EditContentComposables.lambda3 as @Composable () -> Unit,
        )
    }
}

@Composable
fun TextInput(text: String, onChange: (String) -> Unit) {
    FormItem("文案") {
        // Without singleLine the copy wraps across lines. The 120 dp minimum keeps a tall box even
        // when the field is empty.
        OutlinedTextField(
            value = text,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp),
            placeholder = EditContentComposables.lambda4 as @Composable () -> Unit,
        )
    }
}

@Composable
fun StatusSection(content: Content) {
    // Status codes map to a label and a color. APPROVED and PUBLISHED share the green "published"
    // label. A null status shows "--", and any other code is shown raw, both in the secondary text
    // color.
    val (label, color) = when (content.status) {
        "APPROVED", "PUBLISHED" -> "已发布" to Color(0xFF10B981)
        "REJECTED" -> "未通过" to Color(0xFFEF4444)
        "PENDING" -> "审核中" to Color(0xFFF59E0B)
        else -> (content.status ?: "--") to AppColors.textSecondary
    }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("状态：", color = AppColors.textSecondary, fontSize = 13.sp)
            Text(label, color = color, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }
        // The reject reason is shown whenever it is present, whatever the status.
        content.rejectReason?.let { Text("原因：$it", color = Color(0xFFEF4444), fontSize = 13.sp) }
    }
}

@Composable
fun AuditTips() {
    // Tells the user that edited content may need to be reviewed again.
    Text("修改后的内容可能需要重新审核", color = Color(0xFF9CA3AF), fontSize = 12.sp)
}

@Composable
fun BottomSaveBar(enabled: Boolean, isSaving: Boolean, onSave: () -> Unit) {
    Box(modifier = Modifier.background(Color.White)) {
        BottomSaveBarLambda(onClick = onSave, enabled = enabled, isLoading = isSaving)
    }
}

@Composable
fun ItemClickHandler(enabled: Boolean, isLoading: Boolean) {
    // Keyed on enabled, so the brush is rebuilt only when enabled flips.
    val brush = remember(enabled) {
        // The disabled brush uses one gray at both stops. It reads as a flat fill while keeping
        // the same Brush type as the enabled case.
        if (enabled) Brush.linearGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd))
        else Brush.linearGradient(listOf(Color(0xFFD1D5DB), Color(0xFFD1D5DB)))
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(brush, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // The label switches to "saving..." while isLoading is true.
        Text(if (isLoading) "保存中..." else "保存", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}
