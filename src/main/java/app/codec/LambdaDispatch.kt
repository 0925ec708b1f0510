/*
 * Packs a deferred UI action as a plain zero-argument function: the constructor fixes a kind code
 * and two captured values, and invoke switches on the kind, casts the captured values to the types
 * that branch expects and runs one view-model call, callback, state change or navigation. Each
 * kind pairs with fixed types for c0 and c1; a mismatched pairing fails with ClassCastException
 * only when invoke runs.
 */
package app.codec

import android.content.Context

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.data.api.ContactUnlockItem
import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.WithdrawAccount
import com.quavaro.fjx.ui.screens.mine.EditProfileViewModel
import com.quavaro.fjx.ui.screens.notification.NotificationsViewModel
import com.quavaro.fjx.ui.screens.order.OrdersViewModel
import com.quavaro.fjx.ui.screens.settings.UpdateViewModel
import com.quavaro.fjx.ui.screens.space.MySpacesViewModel
import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel

import home.coroutines.HomeUiState

import navigation.AppNavigator

import app.settings.ui.UpdateUiState


/**
 * Zero-argument callback that runs one of several small UI and serialization
 * actions, chosen by [kind], on the two captured values [c0] and [c1].
 */
class LambdaDispatch(val kind: Int, val c0: Any?, val c1: Any?) : Function0<Any?> {

    /**
     * Actions return Unit; kind 17 returns a Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        4 -> {
            (c0 as OrdersViewModel).switchTab(c1 as String)
            Unit
        }

        7 -> {
            (c0 as UpdateViewModel).startDownloadOrInstall(c1 as Context)
            Unit
        }

        8 -> {
            val viewModel = c0 as MySpacesViewModel
            (c1 as MutableState<Int>).value = 0
            viewModel.switchTab(0)
            Unit
        }

        9 -> {
            (c0 as SpacePromoViewModel).openPlatformUrl(c1 as Context)
            Unit
        }

        // c0 must be a one-argument function; it receives the content id and its result is
        // discarded, as in kinds 11 and 15.
        10 -> {
            (c0 as Function1<Any?, Any?>).invoke((c1 as Content).id)
            Unit
        }

        11 -> {
            (c0 as Function1<Any?, Any?>).invoke((c1 as WithdrawAccount).id)
            Unit
        }

        12 -> {
            val activity = c0 as MainActivity
            val context = c1 as Context
            // Same action as kind 7, but reached through the activity's updateViewModel instead of
            // a captured view model.
            activity.updateViewModel.startDownloadOrInstall(context)
            Unit
        }

        13 -> {
            val activity = c0 as MainActivity
            // The dialog is dismissed only when the current update state does not force an update;
            // a forced update leaves it showing.
            if (!((c1 as State<*>).value as UpdateUiState).forceUpdate) {
                activity.updateViewModel.dismissDialog()
            }
            Unit
        }

        15 -> {
            (c0 as Function1<Any?, Any?>).invoke((c1 as ContactUnlockItem).buyerWechatId)
            Unit
        }

        16 -> {
            val content = c0 as Content
            val navigator = c1 as AppNavigator
            val spaceId = content.author.spaceId
            // Nothing happens when the author has no space id; for example, a space id of 42
            // navigates to "promo/42".
            if (spaceId != null) {
                AppNavigator.navigate(navigator, "promo/" + spaceId, null, 6)
            }
            Unit
        }

        // True when the last visible item is among the last four entries of the list.
        17 -> {
            val gridState = c0 as LazyStaggeredGridState
            val uiState = c1 as State<*>
            val info: LazyStaggeredGridItemInfo? = gridState.layoutInfo.visibleItemsInfo.lastOrNull()
            // With 20 contents the threshold is 16, so a last visible index of 16 gives true and
            // 15 gives false; with fewer than four contents any visible item gives true, and no
            // visible item gives false.
            info != null && info.index >= (uiState.value as HomeUiState).contents.size - 4
        }

        18 -> {
            (c0 as EditProfileViewModel).updateGender(c1 as String)
            Unit
        }

        19 -> {
            val navigator = c0 as AppNavigator
            (c1 as MutableState<Boolean>).value = false
            AppNavigator.navigate(navigator, "space/create", null, 6)
            Unit
        }

        else -> {
            // Every kind not listed above lands here.
            val viewModel = c0 as NotificationsViewModel
            val dialogVisible = c1 as MutableState<Boolean>
            viewModel.clearAll()
            dialogVisible.value = false
            Unit
        }
    }
}
