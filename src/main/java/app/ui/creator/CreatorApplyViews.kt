/*
 * Draws the creator-application form and the pending, approved and rejected status views. The form
 * reads every value from CreatorApplyUiState and sends each edit to an update call on
 * CreatorApplyViewModel, so all fields are controlled. An edit longer than its field's maximum is
 * dropped, not truncated. The platform chips and the region box route taps through remembered
 * CreatorApplyActions, and the screenshot box uses the caller's picker callback. The submit button
 * calls submit only while nothing is saving or uploading.
 */
@file:JvmName("CreatorApplyViews")

package app.ui.creator

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.ImageUrls
import coil.compose.AsyncImage
import com.quavaro.fjx.ui.screens.creator.CreatorApplyViewModel
import navigation.AppNavigator
import theme.AppColors
import androidx.compose.runtime.currentComposer

/**
 * The whole column scrolls, so every field is composed at once. The caller's modifier comes before
 * fill, scroll and padding.
 */
@Composable
fun ApplyForm(
    modifier: Modifier,
    state: CreatorApplyUiState,
    viewModel: CreatorApplyViewModel,
    onPickScreenshot: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        FormItem("鲸域名称", required = true) {
            // An edit over MAX_NICKNAME_LENGTH is ignored whole. With a limit of 10, pasting 12
            // characters into an empty field leaves it empty rather than cut to 10. The other text
            // fields follow the same rule with their own limits.
            OutlinedTextField(
                value = state.nickname,
                onValueChange = { if (it.length <= CreatorApplyViewModel.MAX_NICKNAME_LENGTH) viewModel.updateNickname(it) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                placeholder = CreatorApplyComposables.lambda3 as @Composable () -> Unit,
            )
        }
        FormItem("主营平台", required = true) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A chip looks selected when mainPlatform equals its key string. Each chip's
                // CreatorApplyActions is remembered per view model, so the click object survives
                // recomposition.
                PlatformChipWithIcon("抖音", "DOUYIN", state.mainPlatform == "DOUYIN", remember(viewModel) { CreatorApplyActions(viewModel, 1) }, Modifier)
                PlatformChipWithIcon("快手", "KUAISHOU", state.mainPlatform == "KUAISHOU", remember(viewModel) { CreatorApplyActions(viewModel, 2) }, Modifier)
                PlatformChipWithIcon("其他", "OTHER", state.mainPlatform == "OTHER", remember(viewModel) { CreatorApplyActions(viewModel, 3) }, Modifier)
            }
        }
        // The platform-name field exists only while OTHER is the selected platform.
        if (state.mainPlatform == "OTHER") {
            FormItem("平台名称", required = true) {
                OutlinedTextField(
                    value = state.platformName,
                    onValueChange = { if (it.length <= CreatorApplyViewModel.MAX_PLATFORM_NAME_LENGTH) viewModel.updatePlatformName(it) },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    placeholder = CreatorApplyComposables.lambda4 as @Composable () -> Unit,
                )
            }
        }
        FormItem("联系方式", required = true) {
            OutlinedTextField(
                value = state.contactWay,
                onValueChange = { if (it.length <= CreatorApplyViewModel.MAX_CONTACT_LENGTH) viewModel.updateContactWay(it) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                placeholder = { Text("请输入联系方式") },
            )
        }
        FormItem("微信号", required = true) {
            OutlinedTextField(
                value = state.wechat,
                onValueChange = { if (it.length <= CreatorApplyViewModel.MAX_WECHAT_LENGTH) viewModel.updateWechat(it) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                placeholder = { Text("请输入微信号") },
            )
        }
        // While uploading, the hint shows uploadProgress and the box ignores taps, so a second
        // pick cannot start.
        FormItem("平台账号截图", required = true, hint = if (state.isUploading) state.uploadProgress else null) {
            Box(
                modifier = Modifier
                    .size(120.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFFF3F4F6))
                    .clickable(enabled = !state.isUploading, onClick = onPickScreenshot),
                contentAlignment = Alignment.Center,
            ) {
                // A freshly picked local Uri takes priority over the stored URL. A blank URL
                // counts as none, and a non-blank one goes through ImageUrls.resolve before
                // AsyncImage loads it.
                val image: Any? = state.accountScreenshotUri ?: state.accountScreenshotUrl.takeIf { it.isNotBlank() }?.let { ImageUrls.resolve(it) }
                if (image != null) {
                    AsyncImage(model = image, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                } else {
                    Text("点击上传", color = Color(0xFF9CA3AF), fontSize = 13.sp)
                }
                // Later Box children draw on top, so the spinner covers the image or the prompt.
                if (state.isUploading) {
                    CircularProgressIndicator(modifier = Modifier.size(28.dp), color = AppColors.primary, strokeWidth = 3.dp)
                }
            }
        }
        FormItem("所在地区", required = true) {
            // Joins the chosen names with spaces and skips unset levels, so province and city
            // alone give "广东省 深圳市". With nothing picked the string is empty and the gray prompt
            // shows.
            val region = listOfNotNull(state.selectedProvince, state.selectedCity, state.selectedDistrict).joinToString(" ") { it.name }
            // clip comes before clickable, so the tap ripple stays inside the rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, Color(0xFFD1D5DB), RoundedCornerShape(8.dp))
                    .clickable(onClick = remember(viewModel) { CreatorApplyActions(viewModel, 4) })
                    .padding(16.dp),
            ) {
                Text(region.ifEmpty { "请选择所在地区" }, color = if (region.isEmpty()) Color(0xFF9CA3AF) else AppColors.textPrimary, fontSize = 15.sp)
            }
        }
        // The button is disabled while saving or uploading, so submit is never called with a
        // screenshot still in flight.
        Button(
            onClick = { viewModel.submit() },
            enabled = !state.isLoading && !state.isUploading,
            modifier = Modifier.fillMaxWidth().height(48.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
        ) {
            Text(if (state.isLoading) "提交中..." else "提交申请", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * Here enabled means selected: it only picks the colours, and the chip stays clickable either way.
 */
@Composable
fun PlatformChipWithIcon(
    label: String,
    key: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(if (enabled) AppColors.primary else Color(0xFFF3F4F6))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(label, color = if (enabled) Color.White else Color(0xFF4B5563), fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
fun PendingStatusView(modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxSize().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text("审核中", color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(12.dp))
        Text("您的达人认证申请已提交，请耐心等待审核", color = AppColors.textSecondary, fontSize = 14.sp)
    }
}

@Composable
fun ApprovedStatusView(modifier: Modifier, onBack: () -> Unit, navigator: AppNavigator) {
    Column(
        modifier = modifier.fillMaxSize().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text("认证已通过", color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(12.dp))
        Text("您已成为认证达人，可以创建鲸域", color = AppColors.textSecondary, fontSize = 14.sp)
        Spacer(Modifier.height(24.dp))
        // Navigating to space/create pops creator/apply inclusively, so going back from the new
        // screen skips this one.
        Button(
            onClick = { navigator.navigate("space/create") { popUpTo("creator/apply") { inclusive = true } } },
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
            content = { CreatorApplyComposables.lambda5.invoke(this, currentComposer, 0) },
        )
        TextButton(onClick = onBack) { Text("返回", color = AppColors.textSecondary) }
    }
}

@Composable
fun RejectedBanner(text: String) {
    // The outer padding comes before clip, leaving a margin outside the red box; the inner padding
    // is inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFFEF2F2))
            .padding(16.dp),
    ) {
        Text("审核未通过：$text", color = Color(0xFFDC2626), fontSize = 14.sp)
    }
}
