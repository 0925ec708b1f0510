/*
 * Set-password screen plus its tip card. One effect keyed on the state's error runs ToastEffect
 * and then clears the error in the view model. A second effect keyed on isSuccess shows a success
 * toast, waits one second and moves to home with the whole back stack removed. The body comes from
 * a remembered SetPasswordScreenContent, and the back icon from IconButtonLambda.
 */
package auth

import app.settings.ui.ToastEffect
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavaro.fjx.ui.screens.auth.SetPasswordViewModel
import kotlinx.coroutines.delay
import navigation.AppNavigator
import theme.AppColors
import androidx.compose.runtime.currentComposer
import app.ui.screens.IconButtonLambda

/**
 * 设置密码页：短信首次登录后设置登录密码。
 */
@Composable
fun SetPasswordScreen(
    navController: AppNavigator,
    viewModel: SetPasswordViewModel? = null,
) {
    val viewModel = viewModel ?: hiltViewModel<SetPasswordViewModel>()
    // State is passed on as a State object, so the remembered content reads fresh values without
    // being rebuilt.
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // 失败提示
    LaunchedEffect(state.value.error) {
        ToastEffect(3, context, state)
        // The error is cleared after handling, which sets it back to null. That restarts this
        // effect with null, and the guard then skips clearing, so each error is handled once.
        if (state.value.error != null) viewModel.clearError()
    }

    // 设置成功 → 首页
    LaunchedEffect(state.value.isSuccess) {
        // The effect also runs on entry with isSuccess = false, and only a true value shows the
        // toast and navigates.
        if (state.value.isSuccess) {
            Toast.makeText(context, "✓ 密码设置成功", Toast.LENGTH_SHORT).show()
            // The wait happens inside the effect's coroutine. If isSuccess changes or the screen
            // leaves composition within that second, the coroutine is cancelled and no navigation
            // happens.
            delay(1000)
            // popUpTo(0) with inclusive = true removes every entry before home is pushed, so Back
            // from home does not return to this screen or to login.
            navController.navigate("home") { popUpTo(0) { inclusive = true } }
        }
    }

    // The content object is rebuilt only when the view model, navigator or State changes.
    val content = remember(viewModel, navController, state) { SetPasswordScreenContent(viewModel, navController, state) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { AuthTitle("设置密码") },
                navigationIcon = { IconButtonLambda(navController, 17).invoke(currentComposer, 0) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        },
        containerColor = Color(0xFFF8FAFC)
    ) { padding ->
        content(padding)
    }
}

/** 顶部提示卡 */
@Composable
internal fun TipSection() {
    // The outer padding adds margins on the start, top and end sides only, with none at the
    // bottom. The pink rounded background is then drawn, and the inner 16 dp pads the text inside
    // it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .background(Color(0xFFFFF1F2), RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        Text(text = "欢迎加入", color = AppColors.primary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = "设置登录密码后，可使用手机号+密码登录",
            color = AppColors.textSecondary,
            fontSize = 13.sp
        )
    }
}
