/*
 * Composable side effects that react to view-model state. One clears list errors and redirects to
 * login on one specific message, one copies a pending payment order into caller-held states, and
 * one sends the user to login when the account is invalid. Each runs in LaunchedEffect keyed on
 * what it reads.
 */
package app.space.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.ui.mine.MineUiState
import com.quavaro.fjx.ui.screens.mine.MineViewModel
import com.quavaro.fjx.ui.screens.space.SpaceListViewModel
import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel

@Composable
fun SpaceListErrorEffect(
    spaceListUiState: State<SpaceListUiState>,
    context: Context,
    navController: NavController,
    spaceListViewModel: SpaceListViewModel,
) {
    LaunchedEffect(spaceListUiState.value.error) {
        val error = spaceListUiState.value.error
        // Every non-null error is cleared afterwards, so the key goes back to null and a repeat of
        // the same error reruns the effect; only one exact message shows a toast and navigates.
        if (error != null) {
            if (error == "请先登录") {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                navController.navigate("login")
            }
            spaceListViewModel.clearError()
        }
    }
}

@Composable
fun SpacePromoWechatEffect(
    spacePromoViewModel: SpacePromoViewModel,
    pendingOrderIdState: MutableState<String?>,
    openWechatState: MutableState<Boolean>,
    awaitingPaymentState: MutableState<Boolean>,
) {
    // Keyed on both values, so it reruns when either changes; it only sets the three states to
    // true or an id, never resets them.
    LaunchedEffect(spacePromoViewModel.shouldOpenWechat, spacePromoViewModel.pendingOrderId) {
        if (spacePromoViewModel.shouldOpenWechat && spacePromoViewModel.pendingOrderId != null) {
            pendingOrderIdState.value = spacePromoViewModel.pendingOrderId
            openWechatState.value = true
            awaitingPaymentState.value = true
        }
    }
}

@Composable
fun MineAccountInvalidEffect(
    mineViewModel: MineViewModel,
    navController: NavController,
    context: Context,
    mineUiState: State<MineUiState>,
) {
    LaunchedEffect(mineUiState.value.error) {
        if (mineUiState.value.error == "ACCOUNT_INVALID") {
            mineViewModel.clearError()
            try {
                navController.navigate("login") {
                    // popUpTo(0) with inclusive removes the whole back stack, so pressing back
                    // from login cannot return here.
                    popUpTo(0) { inclusive = true }
                }
            } catch (e: Exception) {
                // Navigation failures are ignored; the toast below still informs the user
            }
            Toast.makeText(context, "登录状态已失效，请重新登录", Toast.LENGTH_LONG).show()
        }
    }
}
