/*
 * Renders the settings page against two view models. SettingsViewModel handles logout, account
 * deletion and the password dialog, and an activity-scoped UpdateViewModel handles update checks.
 * Each LaunchedEffect is keyed on one state field and turns a change in that field into navigation
 * or a toast.
 */
package app.settings.ui

import app.orders.showUpdateError
import app.orders.showSettingsError
import app.orders.handleSettingsLogout
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavaro.fjx.ui.screens.settings.SettingsViewModel
import com.quavaro.fjx.ui.screens.settings.UpdateViewModel
import navigation.AppNavigator
import theme.AppColors
import androidx.compose.runtime.currentComposer

/**
 * 设置页。检查更新用 Activity 的 UpdateViewModel，更新弹窗与下载进度由应用层显示。
 */
@Composable
fun SettingsScreen(
    navController: AppNavigator,
    viewModel: SettingsViewModel? = null,
    updateViewModel: UpdateViewModel? = null
) {
    val context = LocalContext.current
    val viewModel = viewModel ?: hiltViewModel()
    // Resolving the view model against the hosting activity, not the navigation entry, gives this
    // page the same UpdateViewModel instance as other callers in that activity.
    val updateViewModel = updateViewModel ?: hiltViewModel<UpdateViewModel>(context.findActivity())
    val uiState = viewModel.uiState.collectAsState()
    val updateState = updateViewModel.uiState.collectAsState()
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    // Records that a check was seen running while this page was shown, so the up-to-date toast
    // follows only checks observed here.
    val checkStarted = remember { mutableStateOf(false) }

    // 退出登录成功：回到登录页
    LaunchedEffect(uiState.value.logoutSuccess) {
        handleSettingsLogout(uiState, viewModel, navController)
    }
    // 注销成功：提示并清空返回栈回到登录页
    LaunchedEffect(uiState.value.deleteAccountSuccess) {
        if (uiState.value.deleteAccountSuccess) {
            Toast.makeText(context, "账号已注销", Toast.LENGTH_SHORT).show()
            // popUpTo(0) with inclusive removes every back stack entry, so pressing back cannot
            // return to screens of the deleted account.
            navController.navigate("login") { popUpTo(0) { inclusive = true } }
        }
    }
    // 错误提示
    LaunchedEffect(uiState.value.error) { showSettingsError(uiState, context, viewModel) }
    LaunchedEffect(updateState.value.error) { showUpdateError(updateState, context, updateViewModel) }
    // 本页发起的检查结束且无更新：已是最新版本
    LaunchedEffect(updateState.value.isChecking) {
        val state = updateState.value
        if (state.isChecking) {
            checkStarted.value = true
        } else if (checkStarted.value) {
            checkStarted.value = false
            if (!state.hasUpdate && state.latestVersion != null && state.error == null) {
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show()
            }
        }
    }

    Scaffold(
        topBar = { SettingsTopAppBarLambda(navController).invoke(currentComposer, 0) },
        containerColor = Color(0xFFF9FAFB)
    ) { innerPadding ->
        SettingsScreenContent(navController, updateViewModel, updateState, viewModel, innerPadding)
    }

    if (uiState.value.showPasswordDialog) {
        AlertDialog(
            onDismissRequest = { PasswordDialogAction(viewModel, password, passwordVisible, 0).invoke() },
            title = { Text("注销账号") },
            text = { PasswordFieldContent(password, passwordVisible) },
            confirmButton = {
                TextButton(
                    onClick = { PasswordDialogAction(viewModel, password, passwordVisible, 1).invoke() },
                    enabled = !uiState.value.isLoading
                ) {
                    Text("确认注销", color = AppColors.destructive)
                }
            },
            dismissButton = {
                TextButton(onClick = { PasswordDialogAction(viewModel, password, passwordVisible, 0).invoke() }) {
                    Text("取消")
                }
            }
        )
    }
}

/** 取出承载此 Compose 的 Activity。 */
internal fun Context.findActivity(): ComponentActivity {
    var ctx: Context = this
    // Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
    // wrapper; the cast then throws if that context is not a ComponentActivity.
    while (ctx !is Activity && ctx is ContextWrapper) ctx = ctx.baseContext
    return ctx as ComponentActivity
}
