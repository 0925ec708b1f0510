/*
 * Builds the create-space screen from the view model's UI state: a scaffold with a top bar, a
 * scrollable form above a pinned submit row, an error dialog and a success effect. The state is
 * collected once and passed down as a State object, so each child reads the current value when it
 * recomposes. Cover picking goes through a GetContent launcher handed to the form via
 * ClickHandler. When the error mentions "达人认证", confirming the dialog also opens creator/apply.
 */
package app.ui.creator

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import navigation.AppNavigator
import androidx.compose.material3.TextButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import theme.AppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel
import androidx.compose.runtime.currentComposer
import app.upload.ComposableContentLambda

@Composable
fun CreateSpaceScreen(navController: AppNavigator, viewModel: CreateSpaceViewModel? = null) {
    // A view model supplied by the caller takes precedence; otherwise Hilt provides one.
    val model = viewModel ?: hiltViewModel()
    val state = model.uiState.collectAsState()
    val context = LocalContext.current

    // GetContent is launched with a MIME type string and returns the picked Uri, or null if the
    // user cancels; the result callback is remembered per model.
    val contract = ActivityResultContracts.GetContent()
    val function = remember(model) { CreateSpaceFieldCallback(model, 0) }
    val launcher = rememberLauncherForActivityResult(contract, function)

    /** createSuccess 变化时执行 */
    val function1 = remember(context, navController, state) {
        CreateSpaceSuccessEffect(context, navController, state)
    }
    // Because the effect is keyed on createSuccess, it restarts whenever the flag flips and is
    // cancelled if the flag flips again or the screen leaves composition, so a navigation still
    // waiting in the delay is dropped.
    LaunchedEffect(state.value.createSuccess, function1)

    /** 出错时弹窗，错误信息含“达人认证”时另显示 dismissButton */
    val errorMsg = state.value.error
    if (errorMsg != null) {
        // Without that phrase in the message, the dialog gets no dismiss button at all.
        val dismissButton: (@Composable () -> Unit)? = if ("达人认证" in errorMsg) {
            { ComposableContentLambda(model, 4).invoke(currentComposer, 0) }
        } else {
            null
        }

        val onDismiss = remember(model) { CreateSpaceErrorAction(model, 0) }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { CreateSpaceErrorConfirm(model, state, navController) },
            dismissButton = dismissButton,
            title = CreateSpaceComposables.lambda2 as @Composable () -> Unit,
            text = { Text(state.value.error.orEmpty()) },
        )
    }

    Scaffold(
        topBar = { CreateSpaceTopBar(navController).invoke(currentComposer, 0) },
        containerColor = Color(0xFFF9FAFB),
    ) { innerPadding ->
        CreateSpaceContent(model, state, launcher, innerPadding)
    }
}

/**
 * Labelled form row: a title, with a red asterisk when required, then the caller's content, then
 * an optional gray hint; a null hint adds neither the hint nor its spacer.
 */
@Composable
fun FormItem(
    text: String,
    required: Boolean = false,
    hint: String? = null,
    content: @Composable () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                color = Color(0xFF374151),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            if (required) {
                Text(text = "*", color = Color(0xFFEF4444), fontSize = 14.sp)
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        content()
        if (hint != null) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(text = hint, color = Color(0xFF9CA3AF), fontSize = 12.sp)
        }
    }
}

@Composable
internal fun CreateSpaceErrorConfirm(model: CreateSpaceViewModel, state: androidx.compose.runtime.State<CreateSpaceUiState>, navController: AppNavigator) {
    // This is read at composition and captured by the click lambda, so the navigate decision
    // follows the message on screen even after clearError runs.
    val needsCertification = state.value.error?.contains("达人认证") == true
    TextButton(onClick = {
        model.clearError()
        if (needsCertification) navController.navigate("creator/apply")
    }) {
        Text(if (needsCertification) "去认证" else "确定", color = AppColors.primary)
    }
}

@Composable
internal fun CreateSpaceContent(
    model: CreateSpaceViewModel,
    state: androidx.compose.runtime.State<CreateSpaceUiState>,
    launcher: androidx.activity.result.ActivityResultLauncher<String>,
    innerPadding: androidx.compose.foundation.layout.PaddingValues,
) {
    val coverHandler = remember(launcher) { app.ui.ClickHandler(launcher) }
    // Both brushes are remembered without keys, so they are built once instead of on every
    // recomposition.
    val enabledBrush = remember { androidx.compose.ui.graphics.Brush.linearGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd)) }
    val disabledBrush = remember { androidx.compose.ui.graphics.Brush.linearGradient(listOf(Color(0xFFD1D5DB), Color(0xFFD1D5DB))) }
    val onSubmit = remember(model) { CreateSpaceErrorAction(model, 2) }
    Column(modifier = Modifier.padding(innerPadding)) {
        // Weight 1 gives the scrolling form all the height left after the submit row, keeping that
        // row pinned at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(androidx.compose.foundation.rememberScrollState()),
        ) {
            CreateSpaceFormContent(model, state, coverHandler)
        }
        // The whole row is the click target and accepts taps only while canSubmit holds, so not
        // during an upload or a submit.
        Row(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp)
                .clickable(enabled = state.value.canSubmit) { onSubmit.invoke() },
        ) {
            CreateSpaceSubmitButton(enabledBrush, disabledBrush, state)
        }
    }
}

/** After a space is created: toast, then its my-space page in place of the list. */
internal fun CreateSpaceSuccessEffect(
    context: android.content.Context,
    navController: AppNavigator,
    state: androidx.compose.runtime.State<CreateSpaceUiState>,
): suspend CoroutineScope.() -> Unit = {
    val spaceId = state.value.createdSpaceId
    if (state.value.createSuccess && spaceId != null) {
        // This runs only if, at effect start, createSuccess is true and createdSpaceId is
        // non-null; for example, id 42 later gives the route my-space/42.
        android.widget.Toast.makeText(context, "✓ 创建成功，等待审核", android.widget.Toast.LENGTH_SHORT).show()
        // The 1.5 s pause keeps the toast visible on this screen before navigating away.
        delay(1500L)
        navController.navigate("my-space/$spaceId") { popUpTo("my-spaces") }
    }
}
