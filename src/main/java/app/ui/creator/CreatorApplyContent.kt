/*
 * Chooses what the creator application screen shows from the status string in the UI state:
 * APPROVED shows the approved view, PENDING the pending view, REJECTED a banner above the form,
 * and any other value, null included, the form alone. A non-null error is cleared through the view
 * model once per distinct value.
 */
package app.ui.creator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.publish.PickMediaAction
import com.quavaro.fjx.ui.screens.creator.CreatorApplyViewModel
import app.ui.ClickHandler as q
import navigation.AppNavigator

class CreatorApplyContent(
    val navigator: AppNavigator,
    val viewModel: CreatorApplyViewModel,
    val callbacks: q,
    val uiState: State<CreatorApplyUiState>
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        var str: String? = uiState.value.creatorStatus?.status
        if (str != "APPROVED") {
            if (str != "REJECTED") {
                if (str != "PENDING") {
                    // This form's PickMediaAction gets 7 and the rejected branch's gets 6;
                    // remember rebuilds each one only when callbacks changes.
                    ApplyForm(
                        Modifier.padding(innerPadding),
                        uiState.value,
                        viewModel,
                        remember(callbacks) { PickMediaAction(callbacks, 7) }
                    )
                } else {
                    PendingStatusView(Modifier.padding(innerPadding))
                }
            } else {
                // Padding goes on the column, so the form below the banner takes a bare Modifier.
                Column(
                    modifier = Modifier.fillMaxSize().padding(innerPadding),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // A null reject reason falls back to a fixed string.
                    RejectedBanner(uiState.value.creatorStatus?.rejectReason ?: "\u672a\u77e5\u539f\u56e0")
                    ApplyForm(
                        Modifier,
                        uiState.value,
                        viewModel,
                        remember(callbacks) { PickMediaAction(callbacks, 6) }
                    )
                }
            }
        } else {
            // The back callback that pops the stack is remembered per navigator instance.
            ApprovedStatusView(
                Modifier.padding(innerPadding),
                remember(navigator) { { navigator.popBackStack(); Unit } },
                navigator
            )
        }
        uiState.value.error?.let { error ->
            LaunchedEffect(error) {
                viewModel.clearError()
            }
        }
    }
}
