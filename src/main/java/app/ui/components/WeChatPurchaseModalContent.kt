/*
 * Renders the body of a purchase modal and picks one of three stages from paymentStep:
 * ConfirmStage for PREPARED, WaitingStage for PAYMENT and SubmitStage for READY. The caller owns
 * every MutableState holder. Each stage gets the current values to display, plus a remembered
 * action object built from those same holders, so writes through them recompose this content and
 * can switch the visible stage. A close button sits above the stage, and a snackbar host overlays
 * the whole body.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.settings.ui.ValueTransform
import kotlinx.coroutines.CoroutineScope

/**
 * 微信开通会员弹窗内容 - 支持三阶段显示
 *
 * @param onClose 关闭弹窗回调
 */
@Composable
fun ColumnScope.WeChatPurchaseModalContent(
    stage: Int,
    context: Context,
    snackbarHostState: SnackbarHostState,
    paymentStep: MutableState<SubmitState>,
    isSelected: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    pendingFlag: MutableState<Boolean>,

    displayText: MutableState<String>,
    titleText: MutableState<String>,
    subtitleText: MutableState<String>,
    inputText: MutableState<String>,


    onDismiss: () -> Unit,
    onClose: () -> Unit,
    onInputChange: (Any?) -> Unit,
    onPayChange: (Any?) -> Unit,
    onSubmit: (String?, String?, String?, Any?) -> Unit,
    viewModel: CoroutineScope,
) {
    
    // The outer Box stacks the content column and the SnackbarHost in the same area, so snackbars
    // draw over the stage instead of taking layout space below it.
    Box(modifier = Modifier.Companion) {
        // 内容区域
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(20.dp)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.Start
        ) {
            // 1. 右上角关闭按钮
            Box(
                modifier = Modifier.Companion.fillMaxWidth(),
                contentAlignment = Alignment.Companion.TopEnd
            ) {
                // A 32dp circular tap target. The clip comes before the background and the click,
                // so both the grey fill and the press area follow the circle rather than the
                // square bounds. Tapping calls onClose, not onDismiss.
                Box(
                    modifier = Modifier.Companion
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFF3F4F6))
                        .clickable(onClick = onClose),
                    contentAlignment = Alignment.Companion.Center
                ) {
                    // The 20dp icon centred in the 32dp circle leaves a 6dp margin on each side.
                    // The content description gives screen readers a label for this image-only
                    // button.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "关闭",
                        modifier = Modifier.Companion.size(20.dp),
                        tint = Color(0xFF6B7280)
                    )
                }
            }
            
            // 间距
            Spacer(modifier = Modifier.Companion.height(8.dp))
            
            // 2. 按当前步骤显示内容
            when (paymentStep.value) {
                // 准备开通状态
                SubmitState.PREPARED -> ConfirmStage(stage,isSelected.value,isLoading.value,{isSelected.value=it},
                    remember(viewModel, onInputChange, onPayChange) {
                    // The remember keys are viewModel, onInputChange and onPayChange. The action
                    // object is rebuilt only when one of them changes. The state holders are
                    // captured once, so new holder instances passed on a later recomposition are
                    // not seen until a key changes. The WaitingStage action below follows the same
                    // rule, keyed on context and viewModel.
                    app.ui.components.SnackbarClickAction(
                        onInputChange,
                        isLoading,
                        pendingFlag,
                        paymentStep,
                        onPayChange,
                        displayText,
                        snackbarHostState,
                    )
                })

                // 等待支付状态
                SubmitState.PAYMENT->WaitingStage(inputText.value,displayText.value,
                    remember(context,viewModel){ viewModel.SnackbarContextAction(context,inputText,snackbarHostState) },
                    onClose)

                // 等待开单状态
                SubmitState.READY->SubmitStage(titleText.value,subtitleText.value,displayText.value,isLoading.value,
                    remember { ValueTransform(titleText, 2) },remember { ValueTransform(subtitleText, 3) },
                    remember(viewModel, onSubmit, onDismiss) {
                    // Both ValueTransform objects are remembered without keys. They live only
                    // while this READY branch stays in composition and are created again when the
                    // modal returns to READY. The submit action follows the keyed pattern of the
                    // PREPARED branch.
                    app.ui.components.SnackbarScopeAction(
                        onSubmit,
                        pendingFlag,
                        titleText,
                        isLoading,
                        subtitleText,
                        onDismiss,
                        inputText,
                        paymentStep,
                        snackbarHostState,
                    )
                })
            }
        }
        // As the last child of the outer Box, the host draws above the column and is pinned to its
        // bottom centre.
        SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
    }
}
