/*
 * Builds the edit-profile screen in Compose, with an avatar card, nickname, gender and age rows,
 * an age picker dialog and a save action in the top bar. EditProfileScreen takes a view model,
 * collects its uiState and hands that state down to the top bar and to EditProfileContent. Edits
 * go back to the view model through calls such as save and updateAge, and the next uiState
 * emission redraws the screen. A dialog flag created in EditProfileScreen is shared with the
 * content, so the age row can open the picker. When saveSuccess turns true, the screen pops itself
 * off the back stack.
 */
@file:JvmName("EditProfileScreenKt")

package app.ui.mine

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.hilt.navigation.compose.hiltViewModel
import navigation.AppNavigator
import com.quavaro.fjx.ui.screens.mine.EditProfileViewModel
import theme.AppColors
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.currentComposer
import app.ui.screens.IconButtonLambda
import androidx.compose.foundation.layout.RowScope

/**
 * Entry composable for the screen. A caller can pass a view model (for example in a preview or
 * test); otherwise Hilt supplies one scoped to the current navigation entry.
 */
@Composable
fun EditProfileScreen(
    navController: AppNavigator,
    viewModel: EditProfileViewModel? = null
) {
    // The injected instance is used only when viewModel is null, so an explicit argument always
    // takes priority.
    val model = viewModel ?: hiltViewModel()
    val uiState by model.uiState.collectAsState()
    // Held here and passed down, so EditProfileContent can both set it (age row) and clear it
    // (dialog callbacks).
    val showDialog = remember { mutableStateOf(false) }
    // GetContent opens a content picker for a MIME type given at launch. The callback receives the
    // chosen Uri, or null if the user backs out, and forwards it unchanged to
    // EditProfileActionHandler.
    val clickHandler = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        EditProfileActionHandler(model, 0).invoke(uri)
    }


    // Leave the screen once the profile has been saved
    LaunchedEffect(uiState.saveSuccess) {
        // saveSuccess is compared with true, so a null or false value leaves the screen in place.
        // Because the effect is keyed on this value, the pop runs once each time it changes to
        // true.
        if (uiState.saveSuccess == true) {
            navController.popBackStack()
        }
    }


    // innerPadding carries the top bar height, so the scrolling content starts below the bar
    // instead of under it.
    Scaffold(
        containerColor = Color(0xFFF9FAFB),
        topBar = { ComposableLambdaHolder(navController, model, uiState) }
    ) { innerPadding ->
       EditProfileContent(model, clickHandler, uiState, showDialog, Modifier.padding(innerPadding))
    }
}

/**
 * One labelled row of a form card. A divider is drawn above the row unless hideDivider is set, so
 * the first row in a card passes true. The enabled parameter is accepted but not read in this
 * body.
 */
@Composable
fun ModernFormItem(
    label: String,
    onClick: (() -> Unit)? = null,
    hideDivider: Boolean = false,
    enabled: Boolean = false,
    content: @Composable () -> Unit
) {
    Column {
        if (!hideDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                color = Color(0xFFF3F4F6)
            )
        }

        // The row is clickable only when onClick is non-null. Rows without a handler get no ripple
        // and no click semantics.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = AppColors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.width(80.dp)
            )
            // The label has a fixed width of 80dp, and weight(1F) gives the remaining width to the
            // content, which is aligned to the end.
            Box(modifier = Modifier.weight(1F), contentAlignment = Alignment.CenterEnd) {
                content()
            }
        }
    }
}

@Composable
fun ModernGenderChip(
    label: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Both brushes are remembered, so they are not rebuilt on every recomposition when selected
    // changes.
    val activeGradient = remember { Brush.linearGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd)) }
    val inactiveGradient = remember { Brush.linearGradient(listOf(Color(0xFFF8FAFC), Color(0xFFF1F5F9))) }

    // The chip is clickable only when enabled is true. When it is false, the chip still shows its
    // selected or unselected colours but ignores taps.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(if (selected) activeGradient else inactiveGradient)
            .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = label,
            color = if (selected) Color.White else Color(0xFF64748B),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
fun ModernAgePickerDialog(
    age: Int,
    onDismiss: () -> Unit,
    onAgeSelected: (Int) -> Unit,
) {
    // Both buttons only call onDismiss. A value reaches the caller only through onAgeSelected,
    // which the list inside AgePickerLazyColumn invokes with the starting age passed in.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("确定") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { EditProfileTitleLambda.instance() },
        text = { AgePickerLazyColumn(age, onAgeSelected) },
        shape = RoundedCornerShape(20.dp),
        containerColor = Color.White
    )
}

/**
 * Top bar with the back navigation icon, the title and a save action. The save button is disabled
 * while uiState.isLoading is true, which blocks repeated saves during a request.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun ComposableLambdaHolder(
    navController: AppNavigator,
    model: EditProfileViewModel,
    uiState: EditProfileUiState,
) {
    // rememberUpdatedState keeps one State object whose value follows uiState. SaveButtonContent
    // then always reads the latest state without being recreated.
    val state = androidx.compose.runtime.rememberUpdatedState(uiState)
    androidx.compose.material3.TopAppBar(
        title = { Text("编辑资料", color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold) },
        navigationIcon = { IconButtonLambda(navController, 25).invoke(currentComposer, 0) },
        actions = {
            TextButton(onClick = { model.save() }, enabled = !uiState.isLoading) {
                with(SaveButtonContent(state)) { Content() }
            }
        },
        colors = androidx.compose.material3.TopAppBarDefaults.topAppBarColors(containerColor = Color.White),
    )
}

/**
 * Lays out the scrollable form cards, shows a translucent loading overlay, raises a toast on
 * errors and hosts the age dialog.
 */
@Composable
internal fun EditProfileContent(
    model: EditProfileViewModel,
    launcher: androidx.activity.result.ActivityResultLauncher<String>,
    uiState: EditProfileUiState,
    showDialog: androidx.compose.runtime.MutableState<Boolean>,
    modifier: Modifier = Modifier,
) {
    val state = androidx.compose.runtime.rememberUpdatedState(uiState)
    val context = androidx.compose.ui.platform.LocalContext.current
    // Keyed on launcher, so a new ClickHandler is created only if the launcher instance changes.
    val controller = remember(launcher) { app.ui.ClickHandler(launcher) }
    // Keyed on the error value. The same non-null message arriving twice in a row does not show a
    // second toast, and a null error shows nothing.
    LaunchedEffect(uiState.error) {
        uiState.error?.let { android.widget.Toast.makeText(context, it, android.widget.Toast.LENGTH_SHORT).show() }
    }
    Box(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(androidx.compose.foundation.rememberScrollState())
                .padding(16.dp),
        ) {
            Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color.White)) {
                // The child content objects receive the State wrapper rather than a snapshot, so
                // they read the current uiState when they recompose.
                with(AvatarCardContent(controller, state)) { Content() }
            }
            androidx.compose.foundation.layout.Spacer(Modifier.padding(8.dp))
            Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color.White)) {
                ModernFormItem(label = "昵称", hideDivider = true) { ProfileTextFieldContent(model, state) }
                ModernFormItem(label = "性别") { GenderRowContent(model, state) }
                // Tapping the age row only raises the shared dialog flag. The dialog itself is
                // composed at the end of this function.
                ModernFormItem(label = "年龄", onClick = { showDialog.value = true }) { AgeValueRowContent(state) }
            }
        }
        // matchParentSize makes the dim overlay cover the whole Box, including the scrolled form,
        // while a save is in progress.
        if (uiState.isLoading) {
            Box(modifier = Modifier.matchParentSize().background(Color(0x33000000)), contentAlignment = Alignment.Center) {
                Column(modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(Color.White)) { SavingProgressContent() }
            }
        }
    }
    // The dialog is composed outside the Box, so it does not depend on the form's layout. It shows
    // the current uiState.age, and a selection both updates the model and closes the dialog.
    if (showDialog.value) {
        ModernAgePickerDialog(
            age = uiState.age,
            onDismiss = { showDialog.value = false },
            onAgeSelected = { age ->
                model.updateAge(age)
                showDialog.value = false
            },
        )
    }
}

/** Label of the age picker's dismiss button, and the back arrow of the unlocked-contacts top bar. */
object AgePickerContents {
    /**
     * Typed as Any, so callers must cast this value before they can invoke it.
     */
    @JvmField
    val agePickerIconLambda: Any = app.settings.ui.ArrowBackIconLambda.INSTANCE

    /**
     * A function reference to the private label below, exposed as a RowScope composable lambda so
     * it can be used as button content.
     */
    @JvmField
    val cancelButtonLabel: @Composable RowScope.() -> Unit = RowScope::AgePickerCancelLabel
}

@Composable
private fun RowScope.AgePickerCancelLabel() {
    Text("Cancel")
}

/** Back arrow of the edit-profile top bar. */
object LoadingFooterContent {
    /**
     * Stored once in an object field, so every reader gets the same lambda instance.
     */
    @JvmField
    val loadingFooterIconLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = AppColors.textPrimary)
    }
}
