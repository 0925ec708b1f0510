package app.ui.creator

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.ClickHandler
import com.quavaro.fjx.ui.screens.creator.CreatorApplyViewModel
import kotlinx.coroutines.delay
import navigation.AppNavigator
import androidx.compose.runtime.currentComposer

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreatorApplyScreen(navController: AppNavigator, viewModel: CreatorApplyViewModel? = null) {
    val model = viewModel ?: hiltViewModel()
    val state = model.uiState.collectAsState()
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) model.uploadAccountScreenshot(uri)
    }
    val callbacks = remember(launcher) { ClickHandler(launcher) }

    LaunchedEffect(state.value.error) {
        state.value.error?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
    LaunchedEffect(state.value.submitSuccess) {
        if (state.value.submitSuccess) {
            Toast.makeText(context, "提交成功，等待审核", Toast.LENGTH_SHORT).show()
            delay(500L)
            navController.popBackStack()
        }
    }

    Scaffold(
        containerColor = Color(0xFFF9FAFB),
        topBar = { CreatorApplyTopBar(navController).invoke(currentComposer, 0) },
    ) { innerPadding ->
        CreatorApplyContent(navController, model, callbacks, state)(innerPadding)
    }

    if (state.value.showRegionPicker) {
        RegionInputDialog(
            onDismiss = { model.dismissRegionPicker() },
            onConfirm = { p, c, d -> model.updateRegion(p, c, d) },
        )
    }
}
