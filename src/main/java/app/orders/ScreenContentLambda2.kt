/*
 * Packs several unrelated screen pieces into one two-argument function selected by kind. Most
 * kinds treat the arguments as a Composer and a changed bitmask, and they draw either a tab row or
 * a TextButton through runComposable. Kind 3 is a plain callback that writes into three
 * MutableStates. The fields first, second and state mean different things for each kind, and each
 * branch casts them to what it expects, so a kind paired with the wrong arguments fails with
 * ClassCastException when it is invoked.
 */
package app.orders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Tab
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.b_2
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import app.actions.ViewModelAction
import follow.FollowButtonContent
import navigation.AppNavigator
import app.referral.ui.StateLambda
import app.settings.ui.PasswordDialogAction
import app.settings.ui.SettingsButtonContent
import app.space.ui.ComposableLambdaRegistry
import com.quavaro.fjx.data.model.FollowUser
import com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel
import com.quavaro.fjx.ui.screens.follow.FollowListViewModel
import com.quavaro.fjx.ui.screens.order.OrdersViewModel
import com.quavaro.fjx.ui.screens.settings.SettingsViewModel
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel

import kotlin.Pair

/**
 * kind:
 *   0 = orders tab row (first = tab list, second = view model)
 *   1 = settings text button
 *   2 = space content text button
 *   3 = (images, index) callback that stores both and raises the flag in [state]
 *   4 = create space text button
 *   else = follow list text button
 */
class OrdersScreenContentLambda2(
    val kind: Int,
    val state: State<*>,
    val first: Any?,
    val second: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind to 4 and places the arguments where the create-space branch reads them: the view
     * model goes into first and the navigator into second.
     */
    constructor(viewModel: CreateSpaceViewModel, state: State<*>, navigator: AppNavigator) :
        this(4, state, viewModel, navigator)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // The changed flags arrive boxed as a Number, so they are converted with toInt before
            // they are passed to the composer.
            0 -> runComposable(p1 as Composer, (p2 as Number).toInt()) {
                val rows = first as List<Pair<String, String>>
                val viewModel = second as OrdersViewModel
                for ((label, tab) in rows) {
                    // State is read inside the loop, so every Tab observes it and recomposes when
                    // the selection changes. Selection is plain equality: with rows ("A","x") and
                    // ("B","y") and currentTab "y", only the second row is selected.
                    val currentTab = (state.value as OrdersUiState).currentTab
                    val selected = currentTab == tab
                    // onClick is remembered with viewModel and tab as keys, so the action is
                    // rebuilt only when one of them changes. The label is wrapped by
                    // rememberComposableLambda under a fixed key.
                    Tab(
                        selected = selected,
                        onClick = remember(viewModel, tab) { ViewModelAction(4, viewModel, tab) },
                        text = rememberComposableLambda(1601091468, true, TabLabelLambda(label, tab, state)) as @Composable () -> Unit,
                    )
                }
            }
            // Both second and state must be MutableState, because they are handed to
            // PasswordDialogAction. That action is remembered with viewModel as its only key, so
            // swapping either state while viewModel stays the same keeps the old action.
            1 -> runComposable(p1 as Composer, (p2 as Number).toInt()) {
                val viewModel = first as SettingsViewModel
                TextButton(
                    onClick = remember(viewModel) {
                        PasswordDialogAction(viewModel, second as MutableState<*>, state as MutableState<*>, 0)
                    },
                    content = SettingsButtonContent.label as @Composable RowScope.() -> Unit
                )
            }
            // The content colour is set to the opaque ARGB value 0xFFEF4444, which replaces the
            // default text-button colour for this button only.
            2 -> runComposable(p1 as Composer, (p2 as Number).toInt()) {
                val navigator = second as AppNavigator
                val viewModel = first as SpaceContentViewModel
                TextButton(
                    onClick = remember(viewModel, navigator) {
                        b_2(viewModel, state as MutableState<*>, navigator, 4)
                    },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = Color(0xFFEF4444)
                    ),
                    content = ComposableLambdaRegistry.label as @Composable RowScope.() -> Unit
                )
            }
            // p1 is the image list and p2 a numeric index. Both are written before the flag in
            // state is set to true, so code that reacts to the flag already finds the new images
            // and index.
            3 -> {
                val images = p1 as List<*>
                val index = (p2 as Number).toInt()
                (first as MutableState<Any?>).value = images
                (second as MutableState<Any?>).value = index
                (state as MutableState<Any?>).value = true
            }
            // The remember keys here are viewModel, state and navigator, so the click action is
            // recreated when any of the three changes. The label comes from StateLambda with kind
            // 1 and reads the same state.
            4 -> runComposable(p1 as Composer, (p2 as Number).toInt()) {
                val navigator = second as AppNavigator
                val viewModel = first as CreateSpaceViewModel
                TextButton(
                    onClick = remember(viewModel, state, navigator) { b_2(viewModel, navigator, state, 7) },
                    content = rememberComposableLambda(-260187469, true, StateLambda(state, 1)) as @Composable RowScope.() -> Unit
                )
            }
            else -> runComposable(p1 as Composer, (p2 as Number).toInt()) {
                // second is the FollowUser this button acts on. The action is remembered per
                // viewModel and user, so every list row keeps its own handler.
                val user = second as FollowUser
                val viewModel = first as FollowListViewModel
                TextButton(
                    onClick = remember(viewModel, user) {
                        b_2(viewModel, user, state as MutableState<*>, 8)
                    },
                    content = FollowButtonContent.label as @Composable RowScope.() -> Unit
                )
            }
        }
        // Every branch, including the plain callback of kind 3, ends by returning Unit.
        return Unit
    }
}

/** Runs [content] with an explicit composer; a compiled composable lambda is a (Composer, Int) function. */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
