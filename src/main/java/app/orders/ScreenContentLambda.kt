/*
 * A single function object serves as the lazy-list builder, grid builder, painter-state mapper or
 * lifecycle effect callback for several screens. An integer kind picks one branch of invoke, and
 * three untyped slots carry that branch's captured values, such as a UI state, a view model, a
 * navigator, a context or a lifecycle owner. List and grid branches cast the argument to the lazy
 * scope and append items in a fixed order, reading state.value to decide which optional rows
 * appear. Branches 8 and 10 add an observer to a lifecycle and return an object built from it, and
 * 2 and 3 forward to painter helpers. The constructor used and the kind must agree on slot types,
 * because every slot read is an unchecked cast.
 */
package app.orders

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.g_2
import androidx.lifecycle.LifecycleOwner
import coil.compose.AsyncImagePainter
import coil.compose.UtilsKt
import com.quavaro.fjx.ui.screens.creator.ContactUnlocksViewModel
import com.quavaro.fjx.ui.screens.creator.CreatorProfileViewModel
import com.quavaro.fjx.ui.screens.notification.NotificationsViewModel
import com.quavaro.fjx.ui.screens.order.OrdersViewModel
import com.quavaro.fjx.ui.screens.referral.ReferralCenterViewModel
import app.space.ui.GridItemLambda
import app.space.ui.IndexedLambda
import app.space.ui.MySpacesUiState
import app.space.ui.SpaceLifecycleObserver
import app.space.ui.DispatchLambda
import app.space.ui.SpaceMemberItem
import app.space.ui.ContentTypeLambda
import app.ui.creator.ContactUnlocksUiState
import app.ui.creator.CreatorProfileUiState
import app.ui.creator.ProfileComposables
import app.ui.creator.DispatchLambda as CreatorDispatchLambda
import app.ui.creator.NullLambda
import app.ui.creator.ContactUnlocksLoadingItem
import app.wallet.NullResultFunction
import app.wallet.WalletUiState
import app.wallet.WalletComposables
import app.referral.ui.ReferralCenterUiState
import app.referral.ui.ReferralSlotLambda
import app.referral.ui.ReferralStateLambda
import app.referral.ui.ReferralActionLambda
import app.referral.ui.ReferralContentType
import app.referral.ui.ReferralComposables
import app.referral.ui.ListItemLambda
import app.picker.PickerContentType
import app.picker.PickerItemContent
import app.picker.ActionItemLambda
import app.navigation.Navigator
import app.common.ItemRowLambda
import app.common.ObserverDisposable
import app.effects.RemoveObserverResult
import app.observers.ProfileLifecycleObserver
import app.core.StateHolder
import notifications.ui.NotificationsUiState
import app.notifications.NotificationsContentType
import app.notifications.NotificationsLoadMoreItem
import kotlin.jvm.internal.Ref

/**
 * Shared lambda for several screens: [kind] selects whether it fills a lazy list or grid,
 * maps an image painter state, or registers a lifecycle observer for a disposable effect.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda : (Any?) -> Any? {
    /**
     * Selects the branch in invoke. The values 0 through 10 have their own branches, and every
     * other value, including negative ones, renders the notifications list.
     */
    @JvmField val kind: Int
    /**
     * The slots first, second and third have no fixed type. Each branch casts them to what it
     * needs, so a slot layout that does not match the kind is only caught when invoke runs, not at
     * construction.
     */
    @JvmField val second: Any?
    @JvmField val first: Any?
    @JvmField val third: Any?

    constructor(kind: Int, state: State<*>, second: Any?, third: Any?) {
        // This constructor types its second parameter as State, which suits the branches that read
        // a UI state from first: 0, 4, 5, 6, 7, 9 and the notifications branch. Kinds 1, 2, 3, 8
        // and 10 keep something else in first and are built with the last constructor.
        this.kind = kind
        this.second = second
        this.first = state
        this.third = third
    }

    /**
     * The argument is cast to whatever the branch expects: a LazyListScope, a LazyGridScope or an
     * AsyncImagePainter.State. Branches 8 and 10 ignore it. List and grid branches return Unit, 2
     * and 3 return the helper's result, and 8 and 10 return the object built from the owner and
     * the new observer.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = first as State<OrdersUiState>
                val viewModel = second as OrdersViewModel
                val context = third as Context
                val scope = o as LazyListScope
                val orders = state.value.orders
                scope.items(
                    orders.size,
                    null,
                    ItemContentTypeLambda(orders, 0, OrdersContentType.orders),
                    composableLambdaInstance(-632812321, true, ItemContentLambda(context, state, viewModel, orders))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                // After the order rows, a loading row is added while more orders are loading, and
                // the end marker is withheld. When not loading, the end marker appears only if
                // there is at least one order. For example, 5 orders that are not loading give 6
                // items, and 0 orders that are not loading give 0 items.
                if (state.value.isLoadingMore) {
                    scope.item(
                        content = composableLambdaInstance(-2024488703, true, LoadingMoreItem(state))
                            as @Composable LazyItemScope.() -> Unit
                    )
                } else if (!state.value.orders.isEmpty()) {
                    scope.item(content = OrdersComposables.endOfList)
                }
                Unit
            }
            1 -> {
                // This is the image picker strip. Each image becomes a row that receives the click
                // callback from second, and the add row receives the action from third.
                val images = first as List<*>
                val onImageClick = second as (Any?) -> Unit
                val onAddClick = third as () -> Unit
                val scope = o as LazyListScope
                scope.items(
                    images.size,
                    null,
                    PickerContentType(images, 0),
                    composableLambdaInstance(-1091073711, true, PickerItemContent(images, 0, onImageClick))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                // The add row is offered only while fewer than 9 images exist. For example, 8
                // images give 9 items, and 9 or more images give only the image rows.
                if (images.size < 9) {
                    scope.item(
                        content = composableLambdaInstance(-210601449, true, ActionItemLambda(onAddClick, 0))
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                Unit
            }
            // Branches 2 and 3 only cast the three slots, as callbacks and as painters
            // respectively, then pass them with the painter state to UtilsKt and return its result
            // unchanged.
            2 -> UtilsKt.c(
                first as (Any?) -> Unit,
                second as (Any?) -> Unit,
                third as (Any?) -> Unit,
                o as AsyncImagePainter.State
            )
            3 -> UtilsKt.b(first as Painter, second as Painter, third as Painter, o as AsyncImagePainter.State)
            4 -> {
                // This is the referral centre. Three fixed rows built from the context, state and
                // view model always come first, followed by the content of the selected tab.
                val context = third as Context
                val viewModel = second as ReferralCenterViewModel
                val state = first as State<ReferralCenterUiState>
                val scope = o as LazyListScope
                scope.item(
                    content = composableLambdaInstance(-1388188963, true, ReferralSlotLambda(context, state, viewModel))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(2042524614, true, ReferralStateLambda(state, 0))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(-372916059, true, ReferralActionLambda(viewModel, state, 0))
                        as @Composable LazyItemScope.() -> Unit
                )
                // Only tab 0 counts as the first tab, and any other selectedTab value, not just 1,
                // shows the second tab. Each tab shows one placeholder row when its list is empty
                // and otherwise one row per entry.
                if (state.value.selectedTab == 0) {
                    if (state.value.firstTabItems.isEmpty()) {
                        scope.item(content = ReferralComposables.emptyFirstTab)
                    } else {
                        val items = state.value.firstTabItems
                        val contentType = ReferralContentType.firstTab
                        scope.items(
                            items.size,
                            null,
                            ItemContentTypeLambda(items, 1, contentType),
                            composableLambdaInstance(-632812321, true, ListItemLambda(items, 0))
                                as @Composable LazyItemScope.(Int) -> Unit
                        )
                    }
                } else if (state.value.secondTabItems.isEmpty()) {
                    scope.item(content = ReferralComposables.emptySecondTab)
                } else {
                    val items = state.value.secondTabItems
                    val contentType = ReferralContentType.secondTab
                    scope.items(
                        items.size,
                        null,
                        ItemContentTypeLambda(items, 2, contentType),
                        composableLambdaInstance(-632812321, true, ListItemLambda(items, 1))
                            as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                Unit
            }
            5 -> {
                // This is the spaces list. It passes IndexedLambda, built from g_2(13) and the
                // spaces, in the key position, so unlike the unkeyed lists its rows carry keys.
                // The dialog state in third is passed to every row and is not read here.
                val state = first as State<MySpacesUiState>
                val navigator = second as Navigator
                val dialogState = third as MutableState<*>
                val scope = o as LazyListScope
                val spaces = state.value.spaces
                val keySelector = g_2(13)
                val contentType = ContentTypeLambda.spaces
                scope.items(
                    spaces.size,
                    IndexedLambda(1, keySelector, spaces),
                    ItemContentTypeLambda(spaces, 4, contentType),
                    composableLambdaInstance(-632812321, true, SpaceMemberItem(spaces, navigator, dialogState, 1))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            6 -> {
                // This is the wallet. A header row and a tab row come first, then the selected
                // tab's content, then footer and bottom rows, which are always added.
                val navigator = second as Navigator
                val state = first as State<WalletUiState>
                val selectedTab: IntState = third as MutableIntState
                val scope = o as LazyListScope
                scope.item(
                    content = composableLambdaInstance(-1700738626, true, DispatchLambda(5, state, navigator))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(46882023, true, ActionItemLambda(selectedTab, 2))
                        as @Composable LazyItemScope.() -> Unit
                )
                // Tab 0 selects the first list and tab 1 the second. Any other value adds nothing
                // between the tab row and the footer, which leaves exactly four items.
                val tab = selectedTab.intValue
                if (tab != 0) {
                    if (tab == 1) {
                        if (state.value.secondTabItems.isEmpty()) {
                            scope.item(content = WalletComposables.emptySecondTab)
                        } else {
                            val items = state.value.secondTabItems
                            val contentType = NullResultFunction.secondTab
                            scope.items(
                                items.size,
                                null,
                                ItemContentTypeLambda(items, 9, contentType),
                                composableLambdaInstance(-632812321, true, ListItemLambda(items, 4))
                                    as @Composable LazyItemScope.(Int) -> Unit
                            )
                        }
                    }
                } else if (state.value.firstTabItems.isEmpty()) {
                    scope.item(content = WalletComposables.emptyFirstTab)
                } else {
                    val items = state.value.firstTabItems
                    val contentType = NullResultFunction.firstTab
                    scope.items(
                        items.size,
                        null,
                        ItemContentTypeLambda(items, 8, contentType),
                        composableLambdaInstance(-632812321, true, ListItemLambda(items, 3))
                            as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                scope.item(content = WalletComposables.footerItem)
                scope.item(content = WalletComposables.bottomItem)
                Unit
            }
            7 -> {
                // This is contact unlocks. Rows are keyed through IndexedLambda wrapping
                // CreatorDispatchLambda(0), and they are followed by a loading row that is added
                // unconditionally. Whatever that row shows depends on the state it receives.
                val state = first as State<ContactUnlocksUiState>
                val context = third as Context
                val viewModel = second as ContactUnlocksViewModel
                val scope = o as LazyListScope
                val unlocks = state.value.unlocks
                val keySelector = CreatorDispatchLambda(0)
                val contentType = NullLambda.contactUnlocks
                scope.items(
                    unlocks.size,
                    IndexedLambda(7, keySelector, unlocks),
                    ItemContentTypeLambda(unlocks, 11, contentType),
                    composableLambdaInstance(-632812321, true, ItemContentLambda(unlocks, context, viewModel, state))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(1657146174, true, ContactUnlocksLoadingItem(state))
                        as @Composable LazyItemScope.() -> Unit
                )
                Unit
            }
            8 -> {
                // Every invocation creates a fresh observer from the view model and the flag state
                // and adds it to the owner's lifecycle, so invoking twice registers two observers.
                // The argument is ignored.
                val owner = first as LifecycleOwner
                val viewModel = second as CreatorProfileViewModel
                val flagState = third as MutableState<*>
                val observer = ProfileLifecycleObserver(1, viewModel, flagState)
                owner.lifecycle.addObserver(observer)
                // The returned object receives the same owner and observer that were just
                // registered.
                RemoveObserverResult(7, owner, observer)
            }
            9 -> {
                // This is the creator profile grid. A top row and a header come first, then either
                // the works or an empty row, then a bottom row. Each of the four fixed rows gets
                // its own CreatorDispatchLambda as its span.
                val viewModel = second as CreatorProfileViewModel
                val state = first as State<CreatorProfileUiState>
                val navigator = third as Navigator
                val scope = o as LazyGridScope
                scope.item(
                    span = CreatorDispatchLambda(6),
                    content = composableLambdaInstance(1370948948, true, ReferralSlotLambda(viewModel, state, navigator, 1))
                        as @Composable LazyGridItemScope.() -> Unit
                )
                scope.item(span = CreatorDispatchLambda(7), content = ProfileComposables.headerItem)
                if (state.value.works.isEmpty()) {
                    scope.item(span = CreatorDispatchLambda(8), content = ProfileComposables.emptyItem)
                } else {
                    val works = state.value.works
                    val contentType = NullLambda.profileItems
                    // The grid's items call takes a count, key, span, content type and content.
                    // Key and span are both null here, so works are identified by position and use
                    // the default span.
                    scope.items(
                        works.size,
                        null,
                        null,
                        ItemContentTypeLambda(works, 12, contentType),
                        composableLambdaInstance(699646206, true, GridItemLambda(works, navigator, 1))
                            as @Composable LazyGridItemScope.(Int) -> Unit
                    )
                }
                scope.item(span = CreatorDispatchLambda(9), content = ProfileComposables.bottomItem)
                Unit
            }
            10 -> {
                // A new Ref.ObjectRef, empty at the start, is handed to both the observer and the
                // returned ObserverDisposable. Anything one of them stores in it is therefore
                // visible to the other.
                val owner = first as LifecycleOwner
                val holder = second as StateHolder
                val callback = third as (Any?) -> Unit
                val ref = Ref.ObjectRef<Any?>()
                val observer = SpaceLifecycleObserver(holder, ref, callback, 1)
                owner.lifecycle.addObserver(observer)
                ObserverDisposable(owner, observer, ref, 2)
            }
            else -> {
                // This fallback branch renders the notification rows, plus one load-more row only
                // while hasMore is true. When hasMore is false, the list ends at the last
                // notification.
                val state = first as State<NotificationsUiState>
                val viewModel = second as NotificationsViewModel
                val navigator = third as Navigator
                val scope = o as LazyListScope
                val notifications = state.value.notifications
                scope.items(
                    notifications.size,
                    null,
                    ItemContentTypeLambda(notifications, 16, NotificationsContentType.notifications),
                    composableLambdaInstance(-632812321, true, ItemRowLambda(notifications, viewModel, navigator, 1))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                if (state.value.hasMore) {
                    scope.item(
                        content = composableLambdaInstance(2060638253, true, NotificationsLoadMoreItem(viewModel, state))
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                Unit
            }
        }
    }

    /**
     * Fixes kind at 4 and puts each argument in the slot branch 4 reads: the state in first, the
     * view model in second and the context in third.
     */
    constructor(context: Context, state: State<*>, viewModel: ReferralCenterViewModel) {
        this.kind = 4
        this.third = context
        this.second = viewModel
        this.first = state
    }

    /**
     * Fixes kind at 7 with the same slot layout as the referral constructor, although the
     * parameters come in a different order.
     */
    constructor(state: State<*>, context: Context, viewModel: ContactUnlocksViewModel) {
        this.kind = 7
        this.first = state
        this.third = context
        this.second = viewModel
    }

    /**
     * This constructor works for any kind, and kind comes last. It is the only one that accepts a
     * first slot that is not a State, which branches 1, 2, 3, 8 and 10 need.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }
}
