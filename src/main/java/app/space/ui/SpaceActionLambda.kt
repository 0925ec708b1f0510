/*
 * Bundles several screen click handlers into one callable object, where a kind number picks the
 * branch and four untyped slots hold what that branch captured. Each public constructor puts its
 * captures into the slots in a fixed order, and invoke casts them back by position, so a
 * constructor and its branch must agree. Kind 1 handles the contact button, kind 0 joins or opens
 * a space, kind 2 copies an ID and shows a snackbar, and every other kind validates a price.
 */
package app.space.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.StringConcat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.components.PriceSelection
import app.ui.screens.ScreenActionLambda
import com.quavaro.fjx.data.model.Space
import com.quavaro.fjx.ui.screens.space.SpaceDetailViewModel
import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel
import coroutines.CoroutineLauncher
import coroutines.CoroutineScope
import navigation.AppNavigator

/**
 * Only the kind decides how invoke reads the slots, so a value in the wrong slot fails with a
 * ClassCastException at click time.
 */
class SpaceActionLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : () -> Any? {

    // Captures: viewModel, showEditSheet, showWechatDialog, uiState
    constructor(
        viewModel: SpacePromoViewModel,
        uiState: State<SpacePromoState>,
        showEditSheet: MutableState<Boolean>,
        showWechatDialog: MutableState<Boolean>
    ) : this(1, viewModel, showEditSheet, showWechatDialog, uiState)

    // Captures: scope, context, the WeChat ID text, snackbarHostState
    constructor(
        context: Context,
        scope: CoroutineScope,
        contactAddedMessage: MutableState<String?>,
        snackbarHostState: SnackbarHostState
    ) : this(2, scope, context, contactAddedMessage, snackbarHostState)

    // Kind 0 captures: navigator, context, joinSpaceViewModel, uiState.
    // Other kinds capture: onConfirm, errorMessage, isPaid, priceText.
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: State<*>,
        kind: Int
    ) : this(kind, first, second, third, fourth)

    override fun invoke(): Any? = when (kind) {
        1 -> {
            // Contact action logic
            val viewModel = first as SpacePromoViewModel
            val uiState = fourth as State<*>
            val showEditSheet = second as MutableState<Boolean>
            val showWechatDialog = third as MutableState<Boolean>
            val state = uiState.value as SpacePromoState
            // Creators always get the edit sheet, even when contact is enabled, and a non-creator
            // with contact disabled gets no reaction at all.
            if (state.isCreator) {
                // Open the edit sheet
                showEditSheet.value = true
            } else if (state.contactEnabled) {
                // Refresh the contact status, then show the contact dialog
                viewModel.refreshContactStatus()
                showWechatDialog.value = true
            }
            Unit
        }
        0 -> {
            // Join/Open action logic
            val space = first as AppNavigator
            val context = second as Context
            val joinSpaceViewModel = third as SpaceDetailViewModel
            val uiState = fourth as State<*>
            val state = uiState.value as SpaceDetailUiState
            if (state.isMember) {
                // Navigate to the promo page of this space
                space.navigate(StringConcat.concat("promo/", (state.space as Space).id), ContentLambda(uiState, 1))
            } else {
                // Join logic
                val activity = context as? Activity
                // If the context is not an Activity, the click does nothing, because handleJoin is
                // only called with an Activity.
                if (activity != null) {
                    joinSpaceViewModel.handleJoin(activity, ItemClickHandler(5, uiState, space))
                }
            }
            Unit
        }
        2 -> {
            // Copy action logic
            val context = second as Context
            val scope = first as CoroutineScope
            val contactAddedMessage = third as State<*>
            val snackbarHostState = fourth as SnackbarHostState
            // The clip text is whatever contactAddedMessage holds at click time, and it may be
            // null.
            val cm = context.getSystemService("clipboard") as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("微信号", contactAddedMessage.value as String?))
            // The snackbar work runs in a new coroutine on the given scope, started after the clip
            // is already set.
            CoroutineLauncher.launch(scope, null, ScreenActionLambda(snackbarHostState, null, ScreenActionLambda.copyUserIdToast), 3)
            Unit
        }
        else -> run {
            // Price validation: clears the error, checks the price when paid, then confirms in cents
            val onConfirm = first as (PriceSelection) -> Any?
            val errorMessage = second as MutableState<String?>
            val isPaid = third as State<*>
            val priceText = fourth as State<*>
            // Clearing the error first means that a successful confirm, or a different error,
            // never leaves an old message behind.
            errorMessage.value = null
            val paid = isPaid.value as Boolean
            val fallbackPrice = 0.0
            // Only paid selections are checked, so a free one skips validation and ignores the
            // price text.
            if (paid) {
                val price = (priceText.value as String).toDoubleOrNull()
                // Text that does not parse gives null, so "abc", "0" and "-5" all set the
                // invalid-price message and stop here.
                if (price == null || price <= 0.0) {
                    errorMessage.value = "请输入有效的价格"
                    return@run Unit
                }
                // The bound is inclusive: 9999 passes and 9999.01 is rejected.
                if (price > 9999.0) {
                    errorMessage.value = "价格不能超过9999元"
                    return@run Unit
                }
            }
            // The text is parsed a second time, and the 0.0 fallback applies only if that parse
            // returns null.
            val cents = if (isPaid.value as Boolean) {
                val price = (priceText.value as String).toDoubleOrNull()
                // Rounding to the nearest cent absorbs binary error, so "19.99" times 100 lands a
                // hair off 1999 as a double but still gives 1999 cents.
                Math.round((price ?: fallbackPrice) * 100).toInt()
            } else {
                0
            }
            // onConfirm runs only after validation passes, and a free selection arrives with 0
            // cents.
            onConfirm(PriceSelection(isPaid.value as Boolean, cents))
            Unit
        }
    }
}
