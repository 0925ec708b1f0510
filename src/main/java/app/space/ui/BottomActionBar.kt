/*
 * Renders a full-width, rounded save button above the navigation bar that calls vm.save. Its
 * enabled flag and label both come from the EditSpaceUiState in state. Reading state.value inside
 * the composable makes every state change recompose it. The content shows one of three labels:
 * pending audit first, then changed content on a pink gradient, otherwise grey text for no
 * changes.
 */
package app.space.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel

@Composable
fun BottomActionBar(
    vm: EditSpaceViewModel,
    state: State<EditSpaceUiState>,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 16.0.dp, vertical = 12.0.dp)
    ) {
        // The container is transparent so the gradient Box inside supplies the colour, and zero
        // contentPadding lets that Box fill the whole 48dp button.
        Button(
            onClick = vm::save,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.0.dp),
            enabled = state.value.canSave
                && !state.value.isSaving
                && state.value.auditStatus != "PENDING",
            shape = RoundedCornerShape(24.0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                disabledContainerColor = Color(0xFFF3F4F6),
            ),
            contentPadding = PaddingValues(0.0.dp),
        ) {
            // Both flags are needed, so canSave alone does not bring up the gradient; it also
            // needs hasChanges.
            val hasChanges = state.value.canSave && state.value.hasChanges
            val isPendingAudit = state.value.auditStatus == "PENDING"

            // 渲染不同状态
            when {
                isPendingAudit -> {
                    Text(
                        "审核中，请等待结果",
                        color = Color(0xFF9CA3AF),
                        fontSize = 15.0.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }

                hasChanges -> {
                    // remember keeps one Brush across recompositions rather than building a new
                    // gradient each time; the colours are fixed, so no key is needed.
                    val cachedValue = remember {
                        Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFF472B6),
                                Color(0xFFFB7185),
                            )
                        )
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                brush = cachedValue,
                                shape = RoundedCornerShape(24.0.dp),
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // While isSaving the label switches to the in-progress text. The gradient
                        // stays visible because the content draws it, not the disabled container
                        // colour.
                        val baseText = if (state.value.isSaving) "提交中..." else "提交审核"
                        Text(
                            text = baseText,
                            color = Color.White,
                            fontSize = 15.0.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }

                else -> {
                    Text(
                        "未修改内容",
                        color = Color(0xFF9CA3AF),
                        fontSize = 15.0.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}
