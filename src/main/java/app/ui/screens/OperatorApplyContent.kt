/*
 * Renders the operator application screen as a callable object. invoke reads the current
 * OperatorApplyUiState and picks a view from operatorStatus. Approved users get two buttons,
 * pending users a status view, and rejected users a banner above the form. When the state carries
 * an error, it then starts a LaunchedEffect keyed on that error.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.quavaro.fjx.ui.screens.operator.OperatorApplyViewModel

import m3.s_2

class OperatorApplyContent(
    private val navigator: s_2,
    private val viewModel: OperatorApplyViewModel,
    private val uiState: State<OperatorApplyUiState>
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Status strings are matched exactly, so any other value falls to the else branch and
        // shows only the form, with the padding applied to it.
        when (uiState.value.operatorStatus) {
            "APPROVED" -> ApprovedView(modifier = Modifier.padding(innerPadding), onGoToCreate = { navigator.k("operator/create-space") {
                
                // With inclusive = true, popUpTo clears entries up to and including
                // "operator/apply", not just those above it.
                popUpTo("operator/apply") {
                        inclusive = true
                    }
                } }, onGoToMySpace = { navigator.k("operator/my-publishers") {
                
                popUpTo("operator/apply") {
                        inclusive = true
                    }
                } 
            })
            "PENDING" -> PendingView(modifier = Modifier.padding(innerPadding))
            "REJECTED" -> Column(modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, content = { RejectedBanner(reason = uiState.value.rejectReason ?: "未知原因")
                ApplyForm(uiState = uiState.value, viewModel = viewModel)
            })
            else -> ApplyForm(uiState = uiState.value, viewModel = viewModel, modifier = Modifier.Companion.padding(innerPadding))
        }
        // Keying on error restarts the effect only when a different error value arrives.
        // remember(viewModel) keeps one block instance across recompositions while viewModel is
        // unchanged.
        uiState.value.error?.let { error ->
            LaunchedEffect(key1 = error, block = remember(viewModel) { SectionSubtitleLambda(viewModel) })
        }
    }
}
