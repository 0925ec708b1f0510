/*
 * A suspend block, chosen by caseIndex, that reacts to a success flag in one of six screen states.
 * When the flag is set, it shows a toast, waits, then calls the navigator. The state arrives as an
 * untyped State<Any?> and is cast per case, so caseIndex must match the concrete state type or the
 * cast throws ClassCastException. Cases 2, 3 and 5 cancel the toast stored in
 * ToastHolder.currentToast and store their own.
 */
package app.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import publish.PublishUiState
import util.ToastHolder
import l8.delay
import l8.CoroutineScope
import m3.s_2
import navigation.NavArgumentLambda
import auth.SetPasswordUiState
import creator.CreateSpaceUiState
import app.ui.creator.CreatorApplyUiState
import app.ui.creator.DispatchLambda
import creator.EditContentUiState

class SubmitResultEffect(
    private val context: Context,
    private val navigator: s_2,
    private val uiState: State<Any?>,
    private val caseIndex: Int
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // If the flag is false, nothing happens: no toast and no navigator call.
                if ((uiState.value as OperatorApplyUiState).submitSuccess) {
                    Toast.makeText(context, "提交成功，等待审核", Toast.LENGTH_SHORT).show()
                    // The wait differs by case: 500 for cases 0 and 4, 1000 for case 2, and 1500
                    // for cases 1, 3 and 5.
                    delay(500)
                    navigator.n()
                }
            }
            1 -> {
                if ((uiState.value as PublishUiState).publishSuccess) {
                    Toast.makeText(context, "发布成功，等待审核", Toast.LENGTH_SHORT).show()
                    delay(1500)
                    navigator.n()
                }
            }
            2 -> {
                if ((uiState.value as SetPasswordUiState).isSuccess) {
                    // 取消之前的Toast
                    ToastHolder.currentToast?.cancel()
                    val toast = Toast.makeText(context, "✓ 密码设置成功", Toast.LENGTH_SHORT)
                    toast.show()
                    ToastHolder.currentToast = toast
                    delay(1000)
                    navigator.k("home", NavArgumentLambda(24))  // 跳转到首页
                }
            }
            3 -> {
                if ((uiState.value as CreateSpaceUiState).createSuccess) {
                    // 取消之前的Toast
                    ToastHolder.currentToast?.cancel()
                    val toast = Toast.makeText(context, "✓ 创建成功，等待审核", Toast.LENGTH_SHORT)
                    toast.show()
                    ToastHolder.currentToast = toast
                    delay(1500)
                    // 跳转到我的空间页面
                    (uiState.value as CreateSpaceUiState).createdSpaceId?.let { spaceId ->
                        navigator.k("my-space/${spaceId}", DispatchLambda(1))
                    } ?: navigator.n()
                }
            }
            4 -> {
                if ((uiState.value as CreatorApplyUiState).submitSuccess) {
                    Toast.makeText(context, "提交成功，等待审核", Toast.LENGTH_SHORT).show()
                    delay(500)
                    navigator.n()
                }
            }
            else -> {
                if ((uiState.value as EditContentUiState).saveSuccess) {
                    // 取消之前的Toast
                    ToastHolder.currentToast?.cancel()
                    val toast = Toast.makeText(context, "✓ 保存成功", Toast.LENGTH_SHORT)
                    toast.show()
                    ToastHolder.currentToast = toast
                    delay(1500)
                    navigator.n()
                }
            }
        }
    }
}
