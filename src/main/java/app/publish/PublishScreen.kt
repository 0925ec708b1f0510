/*
 * Builds the publish screen on the collected PublishViewModel state. Three system pickers are
 * registered: one video, one cover and several images. Their results reach MediaSelectionHandler
 * with kinds 0, 1 and 2, and each launcher is wrapped in a remembered ClickHandler.
 * PublishScreenContent receives the pickers, view model, focus manager, state and the dialog flag
 * that the re-pick AlertDialog also reads. A true publishSuccess shows a toast and navigates back.
 * The remaining composables draw the form's parts: an error row, a section title, selectable
 * cards, a nine-slot image grid, the video box and the cover picker.
 */
package app.publish

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.ClickHandler
import coil.compose.AsyncImage
import com.quavaro.fjx.ui.screens.publish.PublishViewModel
import navigation.AppNavigator
import theme.AppColors
import androidx.compose.runtime.currentComposer
import app.settings.ui.ArrowBackIconLambda

/** 发布内容 */
@Composable
fun publishScreen(navController: AppNavigator, viewModel: PublishViewModel? = null) {
    // A view model passed in by the caller is used as it is; only when the argument is null is the
    // Hilt-provided instance looked up.
    val vm = viewModel ?: hiltViewModel<PublishViewModel>()
    val uiState = vm.uiState.collectAsState()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // This flag is shared by the scaffold content and the AlertDialog below. Whichever side sets
    // it to true causes the dialog to show on the next composition.
    val dialogState = remember { mutableStateOf(false) }

    // GetContent delivers a single Uri, or null when the user backs out, and the handler receives
    // that value unchanged.
    val videoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        MediaSelectionHandler(0, vm)(uri)
    }
    val coverLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        MediaSelectionHandler(1, vm)(uri)
    }
    // GetMultipleContents delivers a list, which is empty when the user backs out.
    val imageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        MediaSelectionHandler(2, vm)(uris)
    }
    // Keyed on the launcher, so a new ClickHandler is created only when the launcher instance
    // changes.
    val videoPicker = remember(videoLauncher) { ClickHandler(videoLauncher) }
    val coverPicker = remember(coverLauncher) { ClickHandler(coverLauncher) }
    val imagePicker = remember(imageLauncher) { ClickHandler(imageLauncher) }

    // 发布成功后提示并返回
    LaunchedEffect(uiState.value.publishSuccess) {
        // The effect also runs on first composition with a false value, and this check makes that
        // run do nothing. Only a change of the value to true triggers the toast and the back
        // navigation.
        if (uiState.value.publishSuccess) {
            Toast.makeText(context, "发布成功，等待审核", Toast.LENGTH_SHORT).show()
            navController.navigateBack()
        }
    }

    // The content lambda forwards the scaffold's inner padding to PublishScreenContent as its
    // argument.
    Scaffold(
        topBar = { TopAppBarContent(navController).invoke(currentComposer, 0) },
        content = { PublishScreenContent(videoPicker, vm, coverPicker, imagePicker, focusManager, uiState, dialogState)(it) }
    )

    // 已选视频：重新选择
    if (dialogState.value) {
        // Confirming first closes the dialog and then starts the video picker via PickMediaAction
        // with kind 0. Dismissing, or tapping outside the dialog, only clears the flag.
        AlertDialog(
            onDismissRequest = { dialogState.value = false },
            title = { Text("重新选择视频") },
            text = { Text("将替换当前已选择的视频") },
            confirmButton = {
                TextButton(onClick = {
                    dialogState.value = false
                    PickMediaAction(videoPicker, 0).invoke()
                }) { Text("重新选择", color = AppColors.primary) }
            },
            dismissButton = {
                TextButton(onClick = { dialogState.value = false }) { Text("取消", color = AppColors.textSecondary) }
            }
        )
    }
}

/** 顶栏标题与描述输入框占位 */
object TopBarContent {
    /**
     * As a JvmField inside an object, this is exposed to Java as a static field rather than
     * through a getter on the instance.
     */
    @JvmField
    val content: @Composable () -> Unit = { Text("发布内容", fontSize = 18.sp) }

    /**
     * Typed as Any and holding the shared back-arrow lambda instance, so Java readers must cast it
     * to the slot type they need.
     */
    @JvmField
    val topBarIconLambda: Any = ArrowBackIconLambda.INSTANCE
    val descriptionPlaceholder: @Composable () -> Unit = {
        Text("说点什么吧（选填）", color = AppColors.textHint, fontSize = 14.sp)
    }
}

/** 打开（或关闭）一个弹窗 */
class DialogToggle(val state: MutableState<Boolean>, val index: Int) : () -> Unit {
    /**
     * Flips the state rather than setting it, so two calls in a row leave the dialog as it was.
     */
    override fun invoke() {
        state.value = !state.value
    }
}

@Composable
fun ErrorCardContent(error: String, viewModel: PublishViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the message all the width the close button does not take, so a long
        // error wraps instead of pushing the button out.
        Text(error, color = AppColors.error, fontSize = 13.sp, modifier = Modifier.weight(1f))
        // Closing the row runs PublishTypeAction with kind 4 on the view model.
        IconButton(onClick = { PublishTypeAction(viewModel, 4).invoke() }, modifier = Modifier.size(24.dp)) {
            Icon(Icons.Filled.Close, contentDescription = "关闭", tint = AppColors.error, modifier = Modifier.size(16.dp))
        }
    }
}

@Composable
fun sectionTitle(text: String) {
    Text(text, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
}

@Composable
fun publishTargetCard(title: String, subtitle: String, icon: String, selected: Boolean, onAction: () -> Any?) {
    // Clip, background and border share one 12 dp shape. clickable comes before padding, so the
    // padded area is part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(if (selected) AppColors.primary.copy(alpha = 0.08f) else Color.White)
            .border(1.dp, if (selected) AppColors.primary else AppColors.border, RoundedCornerShape(12.dp))
            .clickable { onAction() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the exact string "home" selects the Home icon; any other value shows Lock.
        Icon(
            if (icon == "home") Icons.Filled.Home else Icons.Filled.Lock,
            contentDescription = null,
            tint = if (selected) AppColors.primary else AppColors.textSecondary,
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            Text(subtitle, color = AppColors.textSecondary, fontSize = 12.sp)
        }
        if (selected) {
            Box(modifier = Modifier.size(10.dp).background(AppColors.primary, CircleShape))
        }
    }
}

@Composable
fun mediaTypeOption(icon: ImageVector, title: String, selected: Boolean, onAction: () -> Any?, modifier: Modifier) {
    // The caller's modifier comes first, so a weight or width it sets applies before the clip and
    // styling.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(if (selected) AppColors.primary.copy(alpha = 0.08f) else Color.White)
            .border(1.dp, if (selected) AppColors.primary else AppColors.border, RoundedCornerShape(12.dp))
            .clickable { onAction() }
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, tint = if (selected) AppColors.primary else AppColors.textSecondary, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(6.dp))
        Text(title, color = if (selected) AppColors.primary else AppColors.textPrimary, fontSize = 14.sp)
    }
}

@Composable
fun imageUploadSection(imageUris: List<Uri>, onAddImage: () -> Unit, onRemoveImage: (Int) -> Unit) {
    // A null cell is appended as the add tile while fewer than nine images are held. For example,
    // four images give five cells: a row of three and a row of two.
    val cells: List<Uri?> = if (imageUris.size < 9) imageUris + null else imageUris
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        cells.chunked(3).forEachIndexed { row, rowItems ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                rowItems.forEachIndexed { col, uri ->
                    val index = row * 3 + col
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(8.dp))
                            .background(AppColors.divider)
                            .then(if (uri == null) Modifier.clickable(onClick = onAddImage) else Modifier),
                        contentAlignment = Alignment.Center
                    ) {
                        if (uri == null) {
                            Icon(Icons.Filled.Add, contentDescription = "添加图片", tint = AppColors.textHint, modifier = Modifier.size(28.dp))
                        } else {
                            AsyncImage(model = uri, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.aspectRatio(1f))
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(4.dp)
                                    .size(20.dp)
                                    .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                                    .clickable { onRemoveImage(index) },
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(Icons.Filled.Close, contentDescription = "删除", tint = Color.White, modifier = Modifier.size(12.dp))
                            }
                        }
                    }
                }
                // Rows shorter than three are padded with weighted spacers, so cells keep the same
                // width as in a full row.
                repeat(3 - rowItems.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
fun videoUploadBox(videoUri: Uri?, videoUrl: String, onAction: () -> Unit, onDialogAction: () -> Unit) {
    // With no video a tap picks one directly; once a video is chosen, the same tap calls
    // onDialogAction instead.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.divider)
            .clickable(onClick = if (videoUri == null) onAction else onDialogAction),
        contentAlignment = Alignment.Center
    ) {
        if (videoUri == null) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(Icons.Filled.Add, contentDescription = null, tint = AppColors.textHint, modifier = Modifier.size(36.dp))
                Text("点击选择视频", color = AppColors.textSecondary, fontSize = 13.sp)
            }
        } else {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = AppColors.primary, modifier = Modifier.size(36.dp))
                // A chosen Uri with a blank URL counts as still uploading, and a non-blank URL
                // counts as uploaded.
                if (videoUrl.isBlank()) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), color = AppColors.primary, strokeWidth = 2.dp)
                    Text("视频上传中...", color = AppColors.textSecondary, fontSize = 13.sp)
                } else {
                    Text("视频已上传，点击重新选择", color = AppColors.textSecondary, fontSize = 13.sp)
                }
            }
        }
    }
}

@Composable
fun videoCoverSection(
    videoUri: Uri?,
    coverUri: Uri?,
    coverUrl: String,
    videoDuration: Float,
    coverTime: Float,
    isGeneratingCover: Boolean,
    onCoverTimeChange: (Float) -> Unit,
    onCoverPick: () -> Unit,
    onGenerateCover: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.divider),
            contentAlignment = Alignment.Center
        ) {
            // A local cover Uri takes priority over the remote URL, and a blank URL counts as
            // none. Cover generation in progress overrides both with a spinner.
            val model: Any? = coverUri ?: coverUrl.ifBlank { null }
            if (isGeneratingCover) {
                CircularProgressIndicator(color = AppColors.primary)
            } else if (model != null) {
                AsyncImage(model = model, contentDescription = "封面", contentScale = ContentScale.Crop, modifier = Modifier.fillMaxWidth().height(160.dp))
            } else {
                Text("暂无封面", color = AppColors.textHint, fontSize = 13.sp)
            }
        }
        // The slider appears only when a video is chosen and its duration is positive, since a
        // range of 0 to 0 leaves nothing to pick.
        if (videoUri != null && videoDuration > 0f) {
            // coverTime is divided by 1000 and truncated to whole seconds. For example, 12500
            // shows as 12秒.
            Text("截取时间：${(coverTime / 1000).toInt()}秒", color = AppColors.textSecondary, fontSize = 12.sp)
            // coerceIn keeps the thumb inside the range when the stored time exceeds the duration.
            Slider(value = coverTime.coerceIn(0f, videoDuration), onValueChange = onCoverTimeChange, valueRange = 0f..videoDuration)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            TextButton(onClick = onCoverPick) { Text("从相册选择封面", color = AppColors.primary) }
            if (videoUri != null) {
                // The button is disabled while a cover is being generated, so it cannot start a
                // second request during that time.
                TextButton(onClick = onGenerateCover, enabled = !isGeneratingCover) { Text("从视频截取", color = AppColors.primary) }
            }
        }
    }
}
