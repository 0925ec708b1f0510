/*
 * Hosts the change-password screen. It takes the view model's uiState as a Compose State. It
 * passes that State object, not a snapshot of its value, to SuspendTask, ChangePasswordContent and
 * ChangePasswordTopBar, so each of them reads the current value itself.
 */
package auth

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.upload.SuspendTask
import com.quavaro.fjx.ui.screens.auth.ChangePasswordViewModel
import navigation.AppNavigator
import androidx.compose.runtime.currentComposer

/**
 * 修改密码页：有密码时原密码 → 新密码；没有密码时用短信验证码设置。
 */
@Composable
fun ChangePasswordScreen(
    navController: AppNavigator,
    viewModel: ChangePasswordViewModel? = null,
) {
    // A viewModel passed in is used as is. Only when the argument is null is one fetched from
    // Hilt, scoped to the current ViewModelStoreOwner.
    val viewModel = viewModel ?: hiltViewModel<ChangePasswordViewModel>()
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // 成功后：修改 → 提示并重新登录；首次设置 → 返回
    LaunchedEffect(uiState.value.success) {
        // The effect restarts each time success changes, including its first run on entry.
        // SuspendTask is run on every start with the coroutine scope as its argument.
        SuspendTask(4, context, viewModel, navController, uiState).invoke(this)
    }

    // remember keeps one content object until the view model, navigator or State object changes.
    // Because it holds the State, it still sees new values without being rebuilt.
    val content = remember(viewModel, navController, uiState) { ChangePasswordContent(viewModel, navController, uiState) }
    Scaffold(
        topBar = { ChangePasswordTopBar(navController).invoke(currentComposer, 0) },
        containerColor = Color(0xFFF8FAFC)
    ) { padding ->
        content(padding)
    }
}
