package app.codec

import android.content.Context

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.tooling.CompositionErrorContextImpl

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

import accounts.AccountStore

import callback.ActionHolder
import callback.HandlerHolder

import descriptors.ElementDescriptor
import descriptors.EnumElementDescriptor

import enums.EnumValuesHolder

import app.space.ui.FeedItem

import home.coroutines.HomeUiState

import kinds.DescriptorKinds

import navigation.AppNavigator

import recompose.ComposeBlock

import serialization.AlternativeNames
import serialization.JsonConfig
import serialization.JsonSettings

import app.settings.ui.UpdateUiState

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Zero-argument callback that runs one of several small UI and serialization
 * actions, chosen by [kind], on the two captured values [c0] and [c1].
 */
class LambdaDispatch(val kind: Int, val c0: Any?, val c1: Any?) : Function0<Any?> {

    /**
     * Actions return Unit; kind 0 returns a name map, 17 a Boolean and 20 the built descriptor.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Collects the alternative names of every element, rejecting a name used twice.
        0 -> {
            val descriptor = c0 as SerialDescriptor
            val json = c1 as JsonConfig
            val map: MutableMap<String, Int> = LinkedHashMap()
            val configuration: JsonSettings = json.configuration
            NameMapping.namingStrategy(descriptor, json)
            val count = descriptor.elementsCount
            for (i in 0 until count) {
                val names = descriptor.getElementAnnotations(i).filterIsInstance<AlternativeNames>().singleOrNull()?.names
                if (names != null) {
                    for (name in names) {
                        // Only picks the word used in the error message.
                        val entity = if (descriptor.kind == DescriptorKinds.ENUM) "enum value" else "property"
                        if (map.containsKey(name)) {
                            throw JsonFormatException(
                                "The suggested name '$name' for $entity ${descriptor.getElementName(i)}" +
                                    " is already one of the names for $entity " +
                                    "${descriptor.getElementName(map.getValue(name))} in $descriptor"
                            )
                        }
                        // Stores the element index so a later clash can name the element that
                        // first claimed the name.
                        map[name] = i
                    }
                }
            }
            // An empty result is replaced by the shared empty map instead of the unused
            // LinkedHashMap.
            if (map.isEmpty()) emptyMap<String, Int>() else map
        }

        1 -> ComposerImpl.a(c0 as ComposerImpl, c1 as MovableContentStateReference)

        2 -> Recomposer.d(c0 as ComposeBlock, c1 as ControlledComposition)

        3 -> CompositionErrorContextImpl.a(c0 as CompositionErrorContextImpl, c1)

        4 -> {
            (c0 as OrdersViewModel).switchTab(c1 as String)
            Unit
        }

        5 -> {
            (c0 as ActionHolder).action = c1 as Function0<*>
            Unit
        }

        6 -> {
            (c0 as HandlerHolder).handler = c1 as Function2<*, *, *>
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

        10 -> {
            (c0 as Function1<Any?, Any?>).invoke((c1 as FeedItem).id)
            Unit
        }

        11 -> {
            (c0 as Function1<Any?, Any?>).invoke((c1 as WithdrawAccount).id)
            Unit
        }

        12 -> {
            val activity = c0 as MainActivity
            val context = c1 as Context
            (activity.updateViewModel.value as UpdateViewModel).startDownloadOrInstall(context)
            Unit
        }

        13 -> {
            val activity = c0 as MainActivity
            // A forced update keeps the dialog open; only optional updates can be dismissed.
            if (!((c1 as State<*>).value as UpdateUiState).forceUpdate) {
                (activity.updateViewModel.value as UpdateViewModel).dismissDialog()
            }
            Unit
        }

        14 -> {
            val context = c0 as Context
            (c1 as MutableState<Boolean>).value = AccountStore.instance.load(context).isEmpty()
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
            // Authors without a space id lead nowhere, so the tap does nothing.
            if (spaceId != null) {
                // Route is "promo/" plus the id, e.g. space id 42 gives "promo/42".
                AppNavigator.navigate(navigator, "promo/" + spaceId, null, 6)
            }
            Unit
        }

        // True when the last visible item is among the last four entries of the list.
        17 -> {
            val gridState = c0 as LazyStaggeredGridState
            val uiState = c1 as State<*>
            val info: LazyStaggeredGridItemInfo? = gridState.layoutInfo.visibleItemsInfo.lastOrNull()
            // With 20 contents the threshold is 16, so a last visible index of 16 to 19 gives
            // true. With fewer than four contents any visible item passes, and nothing visible
            // gives false.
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

        // Builds an enum descriptor with one element per enum constant.
        20 -> {
            val holder = c0 as EnumValuesHolder
            val serialName = c1 as String
            val values = holder.values as Array<Enum<*>>
            // Sized to the number of enum constants, added in declaration order.
            val builder: ElementDescriptor = EnumElementDescriptor(serialName, values.size)
            for (entry in values) {
                builder.addElement(entry.name, false)
            }
            builder
        }

        else -> {
            // Every kind outside 0 to 20 lands here.
            val viewModel = c0 as NotificationsViewModel
            val dialogVisible = c1 as MutableState<Boolean>
            // Notifications are cleared first, then the confirmation dialog is hidden.
            viewModel.clearAll()
            dialogVisible.value = false
            Unit
        }
    }
}
