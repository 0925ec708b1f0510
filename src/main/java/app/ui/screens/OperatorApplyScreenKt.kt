/*
 * Shows the screen where a user applies for operator status, and picks one of three views from the
 * view model's operatorStatus. Data flows one way. The view model's uiState is collected as
 * Compose state, and the form shows its fields. Each edit goes back through the view model's
 * update functions, and the submit button calls submit. Two effects watch that state: one shows a
 * toast and leaves the screen once submitSuccess is true, and the other clears an error after a
 * delay. PendingView and ApprovedView are fixed status pages, and ApprovedView gets its navigation
 * actions as lambdas.
 */
@file:JvmName("OperatorApplyScreenKt")

package app.ui.screens

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import navigation.AppNavigator
import app.ui.components.ActionButton
import app.ui.components.FjxTextField
import theme.AppColors
import com.quavaro.fjx.ui.screens.operator.OperatorApplyViewModel

/**
 * On approval, the referral-center navigation uses popUpTo("operator/apply") with inclusive =
 * true. That removes this screen from the back stack, so pressing back from the referral center
 * does not return to the application.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OperatorApplyScreen(navController: AppNavigator, viewModel: OperatorApplyViewModel? = null) {
    // The local val shadows the parameter. A view model passed in, for example by a test or
    // preview, is used as given. Only when it is null is one obtained through Hilt for the current
    // ViewModelStoreOwner.
    val viewModel = viewModel ?: hiltViewModel()
    // The by delegate makes every read of uiState return the latest emission, and each new
    // emission recomposes this function.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Reacts to the result of a submission
    LaunchedEffect(uiState.submitSuccess) {
        // The effect is keyed on the value itself, so it reruns only when submitSuccess changes. A
        // value that stays true across recompositions shows one toast, and null or false does
        // nothing.
        if (uiState.submitSuccess == true) {
            Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show()
            // The same pop is used by the top bar's back icon, so a successful submit ends as if
            // the user had pressed back.
            navController.popBackStack()
        }
    }
    // An error shows for 3 seconds, then clears; a new error starts the wait again.
    uiState.error?.let { error ->
        LaunchedEffect(error) { delay(3000); viewModel.clearError() }
    }
    // The form is the fallback branch of the status check below. Any status other than "PENDING"
    // or "APPROVED", including null or an unknown string, shows the form so the user can apply or
    // re-apply.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("申请成为运营") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        containerColor = Color(0xFFF9FAFB),
    ) { padding ->
        when (uiState.operatorStatus) {
            "PENDING" -> PendingView(Modifier.padding(padding))
            "APPROVED" -> ApprovedView(
                Modifier.padding(padding),
                onEnterCenter = { navController.navigate("referral-center") { popUpTo("operator/apply") { inclusive = true } } },
                onOutlinedClick = { navController.popBackStack() },
            )
            else -> Column(modifier = Modifier.padding(padding)) {
                // When rejectReason is non-null, the banner sits above the form so the user sees
                // why before editing. When it is null, only the form shows.
                uiState.rejectReason?.let { RejectedBanner(it) }
                // The shared view model is passed down so the form's field callbacks and submit
                // act on the same state that drives this screen.
                ApplyForm(uiState, viewModel)
            }
        }
    }
}

/**
 * This view has no parameters besides layout and reads no state, so it looks the same for every
 * pending application.
 */
@Composable
fun PendingView(modifier: Modifier) {
    // remember keeps one Brush across recompositions instead of building a new gradient each time.
    val bgBrush = remember { Brush.linearGradient(listOf(AppColors.pendingGradientStart, AppColors.pendingGradientEnd)) }
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // An 80dp box with a 40dp corner radius has corners of half its size, which makes it a
            // full circle.
            Box(
                modifier = Modifier.size(80.dp).background(bgBrush, RoundedCornerShape(40.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // The 40dp icon is half the 80dp circle, and the Box's center alignment places it
                // in the middle.
                Icon(Icons.Default.Info, contentDescription = null, modifier = Modifier.size(40.dp), tint = Color.White)
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text("认证审核中", color = AppColors.statusTitle, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(8.dp))
            Text("您的运营认证申请正在审核中，请耐心等待", color = AppColors.textSecondary, fontSize = 14.sp)
            Spacer(modifier = Modifier.height(8.dp))
            Text("预计 1-3 个工作日内完成审核", color = AppColors.textHint, fontSize = 12.sp)
        }
    }
}

/**
 * The reason text is shown exactly as received, after a fixed prefix. The same error color is used
 * at 10% alpha for the background and 80% alpha for the reason.
 */
@Composable
fun RejectedBanner(reason: String) {
    Box(
        modifier = Modifier.fillMaxWidth().background(AppColors.errorColor.copy(alpha = 0.1f)).padding(16.dp),
    ) {
        Column {
            Text("认证被拒绝", color = AppColors.errorColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(4.dp))
            Text("原因：$reason", color = AppColors.errorColor.copy(alpha = 0.8f), fontSize = 12.sp)
            Spacer(modifier = Modifier.height(4.dp))
            Text("请修改后重新提交申请", color = AppColors.textSecondary, fontSize = 12.sp)
        }
    }
}

/**
 * The field values come only from uiState, and edits go only through viewModel. The form keeps no
 * text state of its own.
 */
@Composable
fun ApplyForm(uiState: OperatorApplyUiState, viewModel: OperatorApplyViewModel, modifier: Modifier = Modifier) {
    val scrollState = rememberScrollState()
    // verticalScroll comes before padding, so the 16dp padding scrolls with the content instead of
    // staying fixed at the edges.
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(scrollState).padding(16.dp),
    ) {
        // This inline error is the same value the parent clears after its delay, so the box
        // disappears by itself.
        uiState.error?.let { err ->
            Box(
                modifier = Modifier.fillMaxWidth().background(AppColors.errorColor.copy(alpha = 0.1f), RoundedCornerShape(8.dp)).padding(12.dp),
            ) { Text(err, color = AppColors.errorColor, fontSize = 14.sp) }
            Spacer(modifier = Modifier.height(16.dp))
        }
        Box(
            modifier = Modifier.fillMaxWidth().background(brush = Brush.linearGradient(listOf(Color(0xFFFDF2F8), Color(0xFFFCE7F3))), shape = RoundedCornerShape(12.dp)).padding(16.dp),
        ) {
            Column {
                Text("成为运营", color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Spacer(modifier = Modifier.height(8.dp))
                Text("• 通过推荐赚取佣金收益", color = AppColors.textSecondary, fontSize = 13.sp)
                Text("• 佣金自动结算到钱包", color = AppColors.textSecondary, fontSize = 13.sp)
                Text("• 审核通过后可查看详细佣金比例", color = AppColors.textSecondary, fontSize = 13.sp)
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        // Each keystroke calls the view model, and the new text returns through uiState. A field
        // changes on screen only after the view model updates its state.
        FjxTextField(value = uiState.nickname, onValueChange = viewModel::updateNickname, label = "昵称", placeholder = "请输入昵称", maxLength = 15)
        Spacer(modifier = Modifier.height(16.dp))
        // KeyboardType.Number only picks the on-screen keyboard. The value is still kept as a
        // String.
        FjxTextField(value = uiState.contactWay, onValueChange = viewModel::updateContactWay, label = "联系方式", placeholder = "请输入手机号", keyboardType = KeyboardType.Number, maxLength = 11)
        Spacer(modifier = Modifier.height(16.dp))
        FjxTextField(value = uiState.wechat, onValueChange = viewModel::updateWechat, label = "微信", placeholder = "请输入微信号", maxLength = 20)
        Spacer(modifier = Modifier.height(16.dp))
        FjxTextField(value = uiState.promotionChannel, onValueChange = viewModel::updatePromotionChannel, label = "推广渠道", placeholder = "如：朋友圈、微信群、抖音等", maxLength = 30)
        Spacer(modifier = Modifier.height(16.dp))
        // This is the only multi-line field, and canSubmit below does not check it, so it can be
        // left empty.
        FjxTextField(value = uiState.promotionDesc, onValueChange = viewModel::updatePromotionDesc, label = "推广说明", placeholder = "简单描述您的推广计划（选填）", maxLines = 4, singleLine = false, maxLength = 200)
        Spacer(modifier = Modifier.height(24.dp))
        Text("您的信息仅用于运营认证审核，平台承诺不在其他渠道使用。", color = AppColors.textHint, fontSize = 12.sp, modifier = Modifier.align(Alignment.CenterHorizontally))
        Spacer(modifier = Modifier.height(16.dp))
        // isNotBlank treats whitespace-only text as empty. For example, a nickname of "  " keeps
        // the button disabled. The !isLoading check also disables the button while a submit is in
        // progress, which blocks a second tap.
        val canSubmit = uiState.nickname.isNotBlank() && uiState.contactWay.isNotBlank() && uiState.wechat.isNotBlank() && uiState.promotionChannel.isNotBlank() && !uiState.isLoading
        // isLoading is passed both to the enabled state (through canSubmit) and to the button's
        // own loading display.
        ActionButton("提交", viewModel::submit, Modifier.fillMaxWidth(), enabled = canSubmit, isLoading = uiState.isLoading)
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * The view receives both actions as lambdas. The caller passes one that navigates to the referral
 * center and one that pops the back stack.
 */
@Composable
fun ApprovedView(modifier: Modifier, onEnterCenter: () -> Unit, onOutlinedClick: () -> Unit) {
    // As in PendingView, remember keeps a single gradient Brush across recompositions.
    val bgBrush = remember { Brush.linearGradient(listOf(AppColors.gradientStart, Color(0xFF4ADE80))) }
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.size(80.dp).background(bgBrush, RoundedCornerShape(40.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // The fully qualified Color here is the same Compose Color class as the imported
                // one.
                Icon(Icons.Default.CheckCircle, contentDescription = null, modifier = Modifier.size(40.dp), tint = androidx.compose.ui.graphics.Color.White)
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text("认证已通过", color = AppColors.statusTitle, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(8.dp))
            Text("恭喜您已成为运营，可以开始推荐赚取佣金了", color = AppColors.textSecondary, fontSize = 14.sp)
            Spacer(modifier = Modifier.height(20.dp))
            // The commission text is fixed in this view and is not read from uiState or the view
            // model.
            Box(
                modifier = Modifier.fillMaxWidth().background(Brush.linearGradient(listOf(Color(0xFFFDF2F8), Color(0xFFFCE7F3))), RoundedCornerShape(12.dp)).padding(16.dp),
            ) {
                Column {
                    Text("佣金比例", color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    Spacer(modifier = Modifier.height(8.dp))
                    Text("• 推荐消费者：消费金额的 30% 佣金", color = AppColors.textSecondary, fontSize = 13.sp)
                    Text("• 推荐达人：达人销售额的 10% 佣金", color = AppColors.textSecondary, fontSize = 13.sp)
                    Text("• 佣金 T+3 自动结算到钱包", color = AppColors.textSecondary, fontSize = 13.sp)
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            // Navigation is passed in by the caller, so this view does not depend on AppNavigator.
            // Here it goes to "referral-center".
            ActionButton("进入推荐中心", onEnterCenter, Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(12.dp))
            // The outlined button uses textPrimary for both its content color and its 1dp border,
            // so the two always match.
            OutlinedButton(
                onClick = onOutlinedClick,
                modifier = Modifier.fillMaxWidth(),
                colors = androidx.compose.material3.ButtonDefaults.outlinedButtonColors(
                    contentColor = AppColors.textPrimary,
                ),
                border = androidx.compose.foundation.BorderStroke(1.dp, AppColors.textPrimary),
            ) {
                Text("返回")
            }
        }
    }
}
