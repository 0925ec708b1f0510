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
import androidx.lifecycle.viewmodel.compose.viewModel
import navigation.AppNavigator
import app.ui.screens.SubmitResultEffect
import app.upload.ComposableContentLambda
import app.orders.ScreenContentLambda2
import app.publish.StateLambda
import com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel

@Composable
fun CreateSpaceScreen(navController: AppNavigator, model: CreateSpaceViewModel = viewModel()) {
    // Children get the State object, not its value, so each lambda reads the current value when it
    // runs.
    val state = model.uiState.collectAsState()
    val context = LocalContext.current

    // GetContent lets the user pick a content item and returns its Uri, or null if the pick is
    // cancelled.
    val contract = ActivityResultContracts.GetContent()
    // Keyed on model so the callback is rebuilt only when the model instance changes.
    val function = remember(model) { CreateSpaceFieldCallback(model, 0) }
    val launcher = rememberLauncherForActivityResult(contract, function)

    /** createSuccess 变化时执行 */
    val function1 = remember(context, navController, state) {
        SubmitResultEffect(context, navController, state, null, 3)
    }
    // Reading state.value here recomposes the screen on every state change, but the effect
    // restarts only when createSuccess changes; it also runs once on first composition.
    LaunchedEffect(state.value.createSuccess, function1)

    /** 出错时弹窗，错误信息含“达人认证”时另显示 dismissButton */
    val errorMsg = state.value.error
    // The dialog stays shown for as long as error is non-null.
    if (errorMsg != null) {
        val dismissButton: (@Composable () -> Unit)? = if ("达人认证" in errorMsg) {
            { ComposableContentLambda(model, 4) }
        } else {
            null
        }

        // Same keying as the picker callback: rebuilt only for a new model.
        val onDismiss = remember(model) { CreateSpaceErrorAction(model, 0) }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { ScreenContentLambda2(model, state, navController) },
            dismissButton = dismissButton,
            title = { CreateSpaceDialogTitle() },
            text = { StateLambda(state, 3) },
        )
    }

    Scaffold(
        topBar = { CreateSpaceTopBar(navController) },
        containerColor = Color(0xFFF9FAFB),
    ) { innerPadding ->
        CreateSpaceContent(model, state, launcher, innerPadding)
    }
}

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
