/*
 * Renders the publish form as one vertically scrolling column driven by a PublishUiState snapshot
 * and a PublishViewModel. Each pass reads uiState.value to decide which blocks appear: an error
 * card when error is non-null, the two target cards, either a short-video notice or the media-type
 * choice, either the video and cover blocks or the image section, then the text fields and the
 * publish button. User input leaves only through view model calls, the three injected ClickHandler
 * pickers and the dialog MutableState. The class holds only the references it is constructed with.
 */
package app.publish

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.ui.screens.publish.PublishViewModel
import app.ui.ClickHandler
import app.ui.components.ActionButton
import app.ui.components.FjxTextField
import theme.AppColors
import app.ui.components.ComposeHelpers

class PublishScreenContent(
    private val videoPicker: ClickHandler,
    private val viewModel: PublishViewModel,
    private val coverPicker: ClickHandler,
    private val imagePicker: ClickHandler,
    private val focusManager: FocusManager,
    private val uiState: State<PublishUiState>,
    private val dialogState: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {
    /**
     * Because uiState is a Compose State, reading value here subscribes this composition, so each
     * new PublishUiState reruns invoke and rebuilds the branches below.
     */
    @Composable
    override operator fun invoke(innerPadding: PaddingValues) {
        // Modifier order matters: innerPadding comes before verticalScroll, so the caller's insets
        // stay fixed around the viewport, while the 16.dp padding after it belongs to the scrolled
        // content and moves with it.
        Column(
            modifier = Modifier.Companion
                .fillMaxSize()
                
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            
        ) {
            // 错误提示
            val error = uiState.value.error
            // Reading error into a local val allows the smart cast to non-null; the card shows
            // only while the state carries an error and disappears on the next state without one.
            if (error != null) {
                Card(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = AppColors.error.copy(alpha = 0.1f)),
                    shape = RoundedCornerShape(12.dp)
                ) {
                                        ErrorCardContent(error, viewModel)
                                    
                }
                ComposeHelpers.spacer(16f, Modifier.Companion)
            }

            // 发布类型选择
            sectionTitle("发布到")

            Spacer(Modifier.height(12.dp))

            Column(
                
                verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
                
            ) {
                // Selection is decided purely by comparing publishType strings. Each card gets a
                // PublishTypeAction built from the view model and a distinct index, 0 here and 1
                // for the second card. A publishType matching neither string leaves both cards
                // unselected.
                publishTargetCard(
                    title = "首页推荐",
                    subtitle = "公开展示，仅支持短视频",
                    icon = "home",
                    selected = uiState.value.publishType == "HOME_SHORT_VIDEO",
                    onAction = PublishTypeAction(viewModel, 0),
                )
                publishTargetCard(
                    title = "我的鲸域",
                    subtitle = "仅会员可见，支持图片或视频",
                    icon = "lock",
                    selected = uiState.value.publishType == "SPACE_POST",
                    onAction = PublishTypeAction(viewModel, 1),
                )
            }

            Spacer(Modifier.height(24.dp))

            // 内容类型选择（仅发布到我的鲸域时显示）
            if (uiState.value.publishType == "HOME_SHORT_VIDEO") {
                // 首页推荐必定是短视频
                Box(
                    modifier = ComposeHelpers.cardBackground(8f, Modifier.Companion.fillMaxWidth(), Color(0xFFFFFBEB)).padding(12.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        
                        verticalAlignment = Alignment.CenterVertically
                        
                    ) {
                        Icon(Icons.Filled.Info, null, Modifier.Companion.size(14.dp), Color(0xFFF59E0B))
                        Text(
                            "首页推荐仅支持短视频内容",
                            fontSize = 13.sp,
                            color = Color(0xFF92400E)
                        )
                    }
                }
            } else {
                // This branch runs for every publishType except HOME_SHORT_VIDEO, not only
                // SPACE_POST, so any other type value still shows the image/video choice.
                sectionTitle("内容类型")

                Spacer(Modifier.height(12.dp))

                Row(
                    
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The two options split the row width equally through weight(1f). They reuse
                    // PublishTypeAction with indices 2 and 3, continuing after the target cards' 0
                    // and 1.
                    mediaTypeOption(
                        icon = Icons.Filled.Image,
                        title = "图片",
                        selected = uiState.value.mediaType == "IMAGES",
                        onAction = PublishTypeAction(viewModel, 2),
                        modifier = Modifier.Companion.weight(1f)
                    )
                    mediaTypeOption(
                        icon = Icons.Filled.PlayArrow,
                        title = "视频",
                        selected = uiState.value.mediaType == "VIDEO",
                        onAction = PublishTypeAction(viewModel, 3),
                        modifier = Modifier.Companion.weight(1f)
                    )
                }
            }

            Spacer(Modifier.height(24.dp))

            // Only mediaType chooses between the video and image blocks, regardless of
            // publishType, and any value other than VIDEO falls through to the image section.
            if (uiState.value.mediaType == "VIDEO") {
                // 视频上传区域
                sectionTitle("选择视频")

                Spacer(Modifier.height(12.dp))

                // The picker is wrapped in PickMediaAction with index 0, and the dialog flag in
                // DialogToggle with index 2. Both videoUri and videoUrl are passed, so the box
                // receives both fields from state.
                videoUploadBox(
                    videoUri = uiState.value.videoUri,
                    videoUrl = uiState.value.videoUrl,
                    onAction = PickMediaAction(videoPicker, 0),
                    onDialogAction = DialogToggle(dialogState, 2)
                )

                ComposeHelpers.spacer(16f, Modifier.Companion)

                sectionTitle("视频封面")

                Spacer(Modifier.height(12.dp))

                // The cover block receives every cover-related field of the state. Time changes
                // and frame generation call the view model directly, whereas a manual cover pick
                // goes through coverPicker wrapped with index 1.
                videoCoverSection(
                    videoUri = uiState.value.videoUri,
                    coverUri = uiState.value.coverUri,
                    coverUrl = uiState.value.coverUrl,
                    videoDuration = uiState.value.videoDuration,
                    coverTime = uiState.value.coverTime,
                    isGeneratingCover = uiState.value.isGeneratingCover,
                    onCoverTimeChange = { viewModel.updateCoverTime(it) },
                    onCoverPick = PickMediaAction(coverPicker, 1),
                    onGenerateCover = { viewModel.generateCoverFromVideo() }
                )
            } else {
                // 图片上传区域（最多9张）
                sectionTitle("选择图片（最多9张）")

                Spacer(Modifier.height(12.dp))

                // Adding goes through imagePicker wrapped with index 2, but removal is routed
                // through MediaSelectionHandler with index 3 and the view model, so adding and
                // removing take different paths.
                imageUploadSection(
                    imageUris = uiState.value.imageUris,
                    onAddImage = PickMediaAction(imagePicker, 2),
                    onRemoveImage = MediaSelectionHandler(3, viewModel)
                )
            }

            ComposeHelpers.spacer(24f, Modifier.Companion)

            // 标题和文字内容
            sectionTitle("内容描述")

            Spacer(Modifier.height(12.dp))

            // 标题（选填）
            FjxTextField(
                value = uiState.value.title,
                onValueChange = { viewModel.updateTitle(it) },
                placeholder = "标题（选填）",
                label = "给内容起个标题"
            )

            // The description field below sends each edit to viewModel.updateText. On the
            // keyboard's Done action it clears focus through the injected FocusManager rather than
            // moving to another field.
            Spacer(Modifier.height(16.dp))

            // 描述（选填）
            OutlinedTextField(
                value = uiState.value.text,
                onValueChange = { viewModel.updateText(it) },
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .height(120.dp),
                placeholder = TopBarContent.descriptionPlaceholder,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() }
                ),
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppColors.accent,
                    unfocusedBorderColor = AppColors.muted
                )
            )

            // The publish button below is disabled while either isLoading or isUploading is true,
            // but only isLoading is passed as its isLoading argument. For example, isUploading
            // true with isLoading false gives a disabled button whose isLoading flag is false.
            Spacer(Modifier.height(32.dp))

            // 发布按钮
            ActionButton(
                text = "发布",
                onClick = { viewModel.publish() },
                modifier = Modifier.Companion.fillMaxWidth(),
                enabled = !uiState.value.isLoading && !uiState.value.isUploading,
                isLoading = uiState.value.isLoading
            )

            // This trailing spacer sits inside the scrolled content, so it leaves room below the
            // button when the column is scrolled to its end.
            Spacer(Modifier.height(32.dp))
        }
    }
}
