/*
 * Builds the Compose screen for editing a space, together with its audit status banner and a
 * reusable form card. EditSpaceScreen collects the view model's uiState and drives everything from
 * it. The audit status picks the banner's look, and while it equals "PENDING" it locks the form:
 * the cards are dimmed and the buttons disabled. Images picked from the system content chooser are
 * handed to the view model's uploadCover with the current context. The save button calls save(),
 * and when saveSuccess becomes true the screen shows a toast and pops the back stack.
 */
package app.space.ui

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import navigation.AppNavigator

import theme.RequiredMarkColor

import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer

@Composable
fun AuditStatusCard(status: String?, reason: String?) {
    // The when yields a four-element list that is destructured by position, so every component is
    // typed Any and is cast back below. Any other status, including null, gives an empty icon and
    // label, a white gradient and a transparent border, so the card still takes up padded space.
    val (icon, label, gradientColors, borderColor) = when (status) {
        "PENDING" -> listOf(
            "\u23F3", "\u5ba1\u6838\u4e2d",
            listOf(Color(0xFFFFFBEB), Color(0xFFFEF3C7)), Color(0xFFF59E0B)
        )
        "REJECTED" -> listOf(
            "\u274C", "\u5ba1\u6838\u672a\u901a\u8fc7",
            listOf(Color(0xFFFEF2F2), Color(0xFFFEE2E2)), Color(0xFFEF4444)
        )
        else -> listOf("", "", listOf(Color.White, Color.White), Color.Transparent)
    }
    // The cast is unchecked because the destructured element is Any, but every branch above puts a
    // List<Color> in this slot.
    @Suppress("UNCHECKED_CAST")
    val colors = gradientColors as List<Color>
    // Kotlin lists compare by content, so a fresh list with the same colors on recomposition does
    // not rebuild the brush.
    val brush = remember(colors) { Brush.linearGradient(colors) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(brush, RoundedCornerShape(16.dp))
            .border(1.dp, borderColor as Color, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Column {
            Row(modifier = Modifier.padding(bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(icon as String, fontSize = 18.sp)
                Spacer(modifier = Modifier.width(8.dp))
                Text(label as String, color = Color(0xFF111827), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            }
            // For "PENDING" a fixed message is shown. For "REJECTED" the reason line appears only
            // when reason is non-null and is followed by a fixed message. Any other status shows
            // just the header row.
            if (status == "PENDING") {
                Text("\u8bf7\u7b49\u5f85\u5ba1\u6838\u7ed3\u679c\uff0c\u5ba1\u6838\u671f\u95f4\u65e0\u6cd5\u4fee\u6539", color = Color(0xFF6B7280), fontSize = 13.sp)
            } else if (status == "REJECTED") {
                reason?.let {
                    Text("\u62d2\u7edd\u539f\u56e0\uff1a$it", modifier = Modifier.padding(bottom = 4.dp), color = Color(0xFFDC2626), fontSize = 13.sp)
                }
                Text("\u8bf7\u4fee\u6539\u540e\u91cd\u65b0\u63d0\u4ea4\u5ba1\u6838", color = Color(0xFF6B7280), fontSize = 13.sp)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditSpaceScreen(navController: NavController, vm: EditSpaceViewModel? = null) {
    // A vm passed in by the caller takes precedence; otherwise the instance comes from Hilt.
    val viewModel = vm ?: androidx.hilt.navigation.compose.hiltViewModel<EditSpaceViewModel>()
    // Each new state emitted by the view model recomposes the whole screen.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // GetContent delivers null when the user cancels the chooser, so only a real uri reaches the
    // upload call.
    val avatarLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.uploadCover(context, it) }
    }
    val coverLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.uploadCover(context, it) }
    }

    // Leave the screen once the edit has been saved
    LaunchedEffect(uiState.saveSuccess) {
        // The check is "== true", so a null or false value does nothing. Because the effect is
        // keyed on saveSuccess, it reruns only when the value changes, which means a second true
        // in a row does not toast or pop again.
        if (uiState.saveSuccess == true) {
            Toast.makeText(context, "\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show()
            navController.popBackStack()
        }
    }

    Scaffold(
        topBar = { EditSpaceTopBar(navController as AppNavigator).invoke(currentComposer, 0) },
        containerColor = Color(0xFFFAF8F5)
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            AuditStatusCard(uiState.auditStatus, uiState.rejectReason)
            // This comes from the same status string the banner uses. It disables every button
            // here and is passed on to EditSpaceFormFields.
            val locked = uiState.auditStatus == "PENDING"
            FormCard(title = "\u5934\u50cf", disabled = locked) {
                Button(onClick = { avatarLauncher.launch("image/*") }, enabled = !locked) {
                    Text("\u9009\u62e9\u56fe\u7247")
                }
            }
            FormCard(title = "\u5c01\u9762", disabled = locked) {
                Button(onClick = { coverLauncher.launch("image/*") }, enabled = !locked) {
                    Text("\u9009\u62e9\u56fe\u7247")
                }
            }
            EditSpaceFormFields(uiState, viewModel, locked)
            // The save result is not returned here; it arrives through uiState.saveSuccess and is
            // handled by the LaunchedEffect above.
            Button(onClick = { viewModel.save() }, enabled = !locked, modifier = Modifier.fillMaxWidth()) {
                Text("\u4fdd\u5b58")
            }
        }
    }
}

@Composable
fun FormCard(
    title: String,
    hint: String? = null,
    required: Boolean = false,
    disabled: Boolean,
    content: @Composable () -> Unit
) {
    // When disabled, the alpha is chained on through then and dims the title and the content
    // alike, but it does not block touches. Callers must also disable their own controls, as
    // EditSpaceScreen does with enabled = !locked.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp)
            .then(if (disabled) Modifier.alpha(0.6f) else Modifier)
    ) {
        Column {
            Row(modifier = Modifier.padding(bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(title, color = Color(0xFF111827), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                // The asterisk and the hint are independent, so a card can show either one, both
                // or neither after its title.
                if (required) {
                    Text("*", modifier = Modifier.padding(start = 4.dp), color = RequiredMarkColor, fontSize = 14.sp)
                }
                if (hint != null) {
                    Text(hint, modifier = Modifier.padding(start = 8.dp), color = Color(0xFF9CA3AF), fontSize = 12.sp)
                }
            }
            // The caller's content is drawn below the header row, inside the same padded and
            // possibly dimmed box.
            content()
        }
    }
}
