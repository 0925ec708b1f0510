/*
 * Hosts the creator-application form. It collects CreatorApplyViewModel's state and wires an image
 * picker whose result goes to uploadAccountScreenshot. Errors are toasted; a successful submit
 * toasts, waits half a second and pops back. While the state asks for the region picker, it loads
 * the bundled region lists if they are still empty and shows them in a bottom sheet. The sheet
 * hands its final pick to updateRegion.
 */
package app.ui.creator

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.ClickHandler
import app.ui.components.MobuUserState
import app.ui.components.Region
import app.ui.components.RegionLevel
import app.ui.components.RegionPickerSheetContent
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
    // GetContent gives null when the user backs out, and that result is ignored.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) model.uploadAccountScreenshot(uri)
    }
    // ClickHandler is rebuilt only when the launcher changes.
    val callbacks = remember(launcher) { ClickHandler(launcher) }

    LaunchedEffect(state.value.error) {
        state.value.error?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
    LaunchedEffect(state.value.submitSuccess) {
        if (state.value.submitSuccess) {
            Toast.makeText(context, "提交成功，等待审核", Toast.LENGTH_SHORT).show()
            // The screen stays for 500 ms after the toast before popBackStack removes it.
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

    // The picker's level and picks outlive the sheet, so it reopens where it was left.
    val level = remember { mutableStateOf(RegionLevel.PROVINCE) }
    val province = remember { mutableStateOf<Region?>(null) }
    val city = remember { mutableStateOf<Region?>(null) }
    val loadFailed = remember { mutableStateOf(false) }
    if (state.value.showRegionPicker) {
        // The sheet's retry clears loadFailed after its reload; a reload that read nothing sets it again.
        LaunchedEffect(loadFailed.value) {
            // MobuUserState is a single object, so lists read once are reused on later openings. A
            // failed reload leaves the lists as they were, which is why emptiness decides
            // loadFailed.
            if (MobuUserState.provinces.isEmpty()) {
                MobuUserState.reload(context)
                loadFailed.value = MobuUserState.provinces.isEmpty()
            }
        }
        // This one remembered action is both the sheet's dismiss request and the content's close
        // callback.
        val close = remember(model) { CreatorApplyActions(model, 0) }
        ModalBottomSheet(onDismissRequest = close) {
            RegionPickerSheetContent(
                MobuUserState.provinces,
                MobuUserState.cities[province.value?.code].orEmpty(),
                MobuUserState.districts[city.value?.code].orEmpty(),
                { p, c, d -> model.updateRegion(p, c, d) },
                close, level, province, city, loadFailed, context,
            )
        }
    }
}
