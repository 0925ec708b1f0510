/*
 * Holds four untyped slots plus a State, and on invoke runs one of five bodies. Kind 0 stores a
 * launcher on a holder and returns a disposer. Kinds 1 to 3 add rows, and in kinds 1 and 3 an
 * optional footer, to a LazyListScope from the current state. Any other kind treats the argument
 * as a menu key and shows a toast or navigates. Each secondary constructor fixes the kind and
 * which slot each value goes into, so the casts in invoke hold only when the kind matches how the
 * slots were filled.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import navigation.AppNavigator
import app.orders.IndexedItemLambda
import app.space.ui.ComposableLambdaRegistry
import app.space.ui.DispatchLambda
import app.space.ui.IndexedLambda
import app.space.ui.LoadMoreItem
import app.space.ui.RowItemLambda
import app.space.ui.SpaceContentState
import app.ui.components.NullLambda
import app.ui.creator.DispatchLambda as CreatorDispatchLambda
import app.ui.mine.MineUiState
import com.quavaro.fjx.ui.screens.follow.FollowListViewModel
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel
import follow.FollowListFooters
import follow.FollowListStatusItem
import follow.FollowListUiState
import follow.NullKeyProvider

// One callback body shared by several screens; `kind` selects which one runs.
class ScreenLambda(primary: Any?, secondary: Any?, text: Any?, flag: Any?, state: State<*>, kind: Int) : Function1<Any?, Any> {

    /**
     * Kind 1: the view model goes into primary, and the three mutable states go into secondary,
     * text and flag.
     */
    constructor(state: State<*>, viewModel: SpaceContentViewModel, secondary: MutableState<*>, text: MutableState<*>, flag: MutableState<*>) : this(viewModel, secondary, text, flag, state, 1)

    /**
     * Kind 3: the navigator becomes primary, the view model becomes secondary and the title string
     * becomes text.
     */
    constructor(state: State<*>, text: String, navigator: AppNavigator, viewModel: FollowListViewModel, flag: MutableState<*>) : this(navigator, viewModel, text, flag, state, 3)

    /**
     * Kind 4, which invoke handles in its else branch, with the navigator in primary and the
     * context in secondary.
     */
    constructor(navigator: AppNavigator, context: Context, state: State<*>, text: MutableState<*>, flag: MutableState<*>) : this(navigator, context, text, flag, state, 4)

    /**
     * Selects the branch in invoke; kinds 0 and 2 can only be set through the primary constructor.
     */
    @JvmField
    val kind: Int
    /**
     * Read again on each invoke, so rows and footers reflect the state's value at call time.
     */
    @JvmField
    val state: State<*>
    @JvmField
    val primary: Any?
    @JvmField
    val secondary: Any?
    @JvmField
    val text: Any?
    @JvmField
    val flag: Any?

    @Suppress("UNCHECKED_CAST")
    override fun invoke(`$this$DisposableEffect`: Any?): Any {
        // The argument is a LazyListScope for kinds 1 to 3 and a String key otherwise; the result
        // is a LauncherDisposer for kind 0 and Unit for the rest.
        when (kind) {
            0 -> {
                // Registers the launcher and hands back the result that releases it on dispose
                val holder = primary as LauncherHolder
                val registry = secondary as g.d_2
                val key = text as String
                val contract = flag as k9.d_2
                // The same holder goes into the returned LauncherDisposer, so that object sees the
                // value stored here.
                holder.launcher = registry.c(key, contract, a3.i_2(state, 3))
                return LauncherDisposer(holder)
            }

            1 -> {
                val viewModel = primary as SpaceContentViewModel
                val `$this$LazyColumn` = `$this$DisposableEffect` as LazyListScope
                val contents = (state.value as SpaceContentState).contents
                // Adds one row per content entry with no explicit keys; with 20 entries this adds
                // 20 rows before any footer.
                `$this$LazyColumn`.items(
                    contents.size,
                    null,
                    IndexedItemLambda(contents, 5, IndexedLambda.INDEX2),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        RowItemLambda(contents, viewModel, secondary as MutableState<*>, text as MutableState<*>, flag as MutableState<*>, 0)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // A loading row is shown while more is loading; otherwise the no-more footer
                // appears only if there is content, so an empty list that is not loading gets no
                // footer.
                if ((state.value as SpaceContentState).isLoadingMore) {
                    `$this$LazyColumn`.item(
                        content = composableLambdaInstance(2002623890, true, LoadMoreItem(viewModel, state)) as @Composable LazyItemScope.() -> Unit
                    )
                } else if (!(state.value as SpaceContentState).contents.isEmpty()) {
                    `$this$LazyColumn`.item(content = ComposableLambdaRegistry.noMoreFooter)
                }
            }

            2 -> {
                val items = primary as List<*>
                val `$this$LazyColumn` = `$this$DisposableEffect` as LazyListScope
                // Adds one row per list item and no footer; the row lambda receives the Function3
                // and three mutable states, including state itself cast to MutableState.
                `$this$LazyColumn`.items(
                    items.size,
                    null,
                    IndexedItemLambda(items, 10, NullLambda.INSTANCE),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        RowItemLambda(items, secondary as Function3<*, *, *, *>, text as MutableState<*>, flag as MutableState<*>, state as MutableState<*>, 1)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            3 -> {
                val title = text as String
                val navigator = primary as AppNavigator
                val viewModel = secondary as FollowListViewModel
                val `$this$LazyColumn` = `$this$DisposableEffect` as LazyListScope
                val users = (state.value as FollowListUiState).users
                // Unlike kind 1, rows here get keys from a DispatchLambda built over users.
                `$this$LazyColumn`.items(
                    users.size,
                    DispatchLambda(8, CreatorDispatchLambda(17), users),
                    IndexedItemLambda(users, 13, NullKeyProvider.INSTANCE),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        RowItemLambda(users, title, navigator, viewModel, flag as MutableState<*>)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // Follows the same footer rule as kind 1 but checks hasMore, so 0 users with
                // hasMore false adds no footer.
                if ((state.value as FollowListUiState).hasMore) {
                    `$this$LazyColumn`.item(
                        content = composableLambdaInstance(95603338, true, FollowListStatusItem(state)) as @Composable LazyItemScope.() -> Unit
                    )
                } else if (!(state.value as FollowListUiState).users.isEmpty()) {
                    `$this$LazyColumn`.item(content = FollowListFooters.noMoreFooter)
                }
            }

            else -> {
                val navigator = primary as AppNavigator
                val context = secondary as Context
                val inviteInput = text as MutableState<String>
                val showInviteDialog = flag as MutableState<Boolean>
                val key = `$this$DisposableEffect` as String
                // Keys other than the five listed fall through with no effect.
                when (key) {
                    "bind-invite" -> {
                        // Bind-invite clears the input and opens the dialog only while
                        // isInviteBound is false; otherwise it only shows a toast.
                        if (!(state.value as MineUiState).isInviteBound) {
                            inviteInput.value = ""
                            showInviteDialog.value = true
                        } else {
                            Toast.makeText(context, "\u60a8\u5df2\u7ed1\u5b9a\u63a8\u8350\u4eba", Toast.LENGTH_SHORT).show()
                        }
                    }

                    "report" -> Toast.makeText(context, "\u5f00\u53d1\u4e2d\uff0c\u656c\u8bf7\u671f\u5f85", Toast.LENGTH_SHORT).show()
                    "wechat" -> navigator.navigate("unlocked-contacts")
                    "change-password" -> navigator.navigate("change-password")
                    "referral-center" -> navigator.navigate("referral-center")
                }
            }
        }
        // Every branch except kind 0 ends here and returns Unit.
        return Unit
    }

    /**
     * Fields are set once here by the primary constructor, which every secondary constructor
     * calls, so an instance's kind and slots never change.
     */
    init {
        this.state = state
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.text = text
        this.flag = flag
    }
}
