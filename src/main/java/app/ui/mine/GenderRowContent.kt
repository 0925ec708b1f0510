/*
 * Shows one chip per gender option in a Row, with chips spaced 8dp apart. A chip is selected when
 * its code equals the state's gender, and every chip is disabled while the gender is locked.
 * Tapping a chip sends its code to the view model's updateGender.
 */
package app.ui.mine

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quavaro.fjx.ui.screens.mine.EditProfileViewModel

@Composable
fun GenderRowContent(viewModel: EditProfileViewModel, state: State<EditProfileUiState>) {
    val horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp)
    val verticalAlignment = androidx.compose.ui.Alignment.Top
    val content: @Composable () -> Unit = {
        val genders = listOf("MALE" to "男", "FEMALE" to "女", "OTHER" to "保密")

        genders.forEach { pair ->
            val code = pair.first
            val label = pair.second
            val isSelected = state.value.gender == code
            val isEnabled = !state.value.isGenderLocked

            // The lambda is remembered per view model and code, so each chip gets the same
            // callback instance across recompositions until either of them changes.
            val onClick = remember(viewModel, code) { { viewModel.updateGender(code) } }

            ModernGenderChip(label = label, selected = isSelected, enabled = isEnabled, onClick = onClick)
        }
    }
    Row(
        modifier = Modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        content = { content() }
    )
}
