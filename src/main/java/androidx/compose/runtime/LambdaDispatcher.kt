/*
 * LambdaDispatcher is a single one-argument function whose integer kind picks which body runs;
 * target and extra are fixed when it is built, and param is the argument of each call. Some kinds
 * pass all three values straight to static helpers. Others register callbacks or lifecycle
 * observers and return a handle, build a WebView or video PlayerView from a Context, update
 * MutableState values and view models, or drive navigation. Each branch casts the captured values
 * to the types it expects, so a kind paired with the wrong values throws a ClassCastException when
 * it is called.
 */
package androidx.compose.runtime

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.m_2
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.savedstate.serialization.SavedStateConfiguration
import cards.ItemContentLambda
import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.SpaceContent
import com.quavaro.fjx.data.model.User
import com.quavaro.fjx.ui.screens.home.HomeViewModel
import com.quavaro.fjx.ui.screens.mine.EditProfileViewModel
import com.quavaro.fjx.ui.screens.space.MySpacesViewModel
import com.quavaro.fjx.ui.screens.space.SpaceDetailViewModel
import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel
import app.ui.components.PriceSelection
import mainhandler.HandlerDispatcher
import app.ui.DisposeHandle
import effects.ScopedCallback
import effects.ScopedObserver
import home.coroutines.NullLambda
import keys.IndexedKeyLambda
import kotlinx.serialization.KSerializer
import app.orders.IndexedItemLambda
import observers.ObserverDisposeHandle
import registry.CallbackRegistry
import selectors.KeySelector
import navigation.NavTab
import tabs.TabNavOptions
import tasks.ScheduledTask
import app.image.ImageUrls.resolve as resolveUrl
import web.PageWebViewClient

// Single-argument lambdas merged into one class; [kind] selects the body
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : Function1<Any?, Any?> {
    /**
     * The result is whatever the chosen branch yields: a helper's return value, a handle, a view,
     * or Unit for branches that only cause side effects.
     */
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 6 pass target, extra and param through unchanged and return the helper's
            // result.
            0  -> Recomposer.c(target as Recomposer, extra as Throwable?, param as Throwable?)
            1  -> Recomposer.b(target as ControlledComposition, extra as MutableScatterSet<Any>?, param)
            2  -> Operations.a(target as Operations, extra as String?, param)
            3  -> `SnapshotStateList$Companion$CREATOR$1`.a(
                    target as Parcel, extra as ClassLoader?, param as Int?)
            4  -> FontFamilyResolverImpl.a(
                    target as FontFamilyResolverImpl, extra as TypefaceRequest,
                    param as Function1<TypefaceResult, Unit>)
            5  -> TypefaceRequestCache.a(
                    target as TypefaceRequestCache, extra as TypefaceRequest, param as TypefaceResult)
            6  -> EditProcessor.a(
                    target as EditCommand, extra as EditProcessor, param as EditCommand)
            // The callback is added to the registry before the DisposeHandle holding both is
            // returned, so the registration already exists when the caller receives the handle.
            7  -> {
                val registry = target as CallbackRegistry
                val callback = extra as ScopedCallback
                registry.add(callback)
                DisposeHandle(0, registry, callback)
            }
            8  -> {
                val registry = target as CallbackRegistry
                val observer = extra as ScopedObserver
                registry.add(observer)
                DisposeHandle(1, registry, observer)
            }

            // The WebView is built from the Context passed as param. JavaScript is off, and pinch
            // zoom is allowed while the on-screen zoom buttons stay hidden. target is the URL to
            // load and extra goes to the client.
            9  -> {
                val url = target as String
                val clientArgument = extra as String
                val view = WebView(param as Context)
                view.settings.javaScriptEnabled = false
                view.settings.setSupportZoom(true)
                view.settings.builtInZoomControls = true
                view.settings.displayZoomControls = false
                // The client is set before loadUrl so it is already in place when the page starts
                // loading.
                view.webViewClient = PageWebViewClient(clientArgument, 0)
                view.loadUrl(url)
                view
            }

            // The state is written first and the view model second; for example, param 2 sets the
            // state to 2 and then calls switchTab(2).
            10 -> {
                val tab = param as Int
                (extra as MutableState<Int>).value = tab
                (target as MySpacesViewModel).switchTab(tab)
                Unit
            }
            11 -> {
                // Each image becomes its url, possibly null, and param is the clicked position;
                // with three images and param 1 the callback receives three URLs and 1.
                val content = target as SpaceContent
                val onImageClick = extra as Function2<List<String?>, Int, Unit>
                onImageClick.invoke(content.images.map { it.url }, param as Int)
                Unit
            }
            12 -> {
                // Kinds 12, 13 and 19 add the observer returned by m_2 to the owner's lifecycle
                // before handing back a handle that holds the owner and that observer.
                val owner = target as LifecycleOwner
                val observer = m_2(extra as SpaceDetailViewModel, 1)
                owner.lifecycle.addObserver(observer)
                DisposeHandle(3, owner, observer)
            }
            13 -> {
                val owner = target as LifecycleOwner
                val observer = m_2(extra as SpacePromoViewModel, 2)
                owner.lifecycle.addObserver(observer)
                DisposeHandle(4, owner, observer)
            }
            14 -> {
                // The settings are saved before the flag in extra is set to false.
                val data = param as PriceSelection
                (target as SpacePromoViewModel).saveWechatSettings(data.wechatAccount, data.wechatOption)
                (extra as MutableState<Boolean>).value = false
                Unit
            }
            15 -> {
                (target as MutableState<Int>).value = param as Int
                (extra as MutableState<Boolean>).value = true
                Unit
            }
            // Handler.removeCallbacks drops any pending posts of this task; if none are queued,
            // nothing happens.
            16 -> {
                (target as HandlerDispatcher).handler.removeCallbacks(extra as ScheduledTask)
                Unit
            }
            17 -> {
                val maxLength = target as Int?
                val onValueChange = extra as Function1<String, Unit>
                val newValue = param as String
                // A null limit accepts any length; with maxLength 5, "hello" reaches onValueChange
                // and "hello!" is dropped without calling it.
                if (maxLength == null || newValue.length <= maxLength) {
                    onValueChange(newValue)
                }
                Unit
            }
            18 -> {
                val currentRoute = target as String?
                val navController = extra as NavHostController
                val item = param as NavTab
                // Tapping the tab that is already current does nothing; a null current route
                // differs from any non-null route, so it navigates.
                if (currentRoute != item.route) {
                    navController.navigate(item.route, TabNavOptions(navController, 0))
                }
                Unit
            }
            19 -> {
                val owner = target as LifecycleOwner
                val state = extra as MutableState<*>
                val observer = m_2(state, 5)
                owner.lifecycle.addObserver(observer)
                // Unlike kinds 12 and 13, this handle also keeps the state alongside the owner and
                // observer.
                ObserverDisposeHandle(owner, observer, state, 1)
            }

            20 -> {
                val content = target as Content
                val playerState = extra as MutableState<ExoPlayer?>
                val context = param as Context
                val view = PlayerView(context)
                // A value of -1 for both dimensions is MATCH_PARENT, so the player view fills its
                // parent.
                view.layoutParams = FrameLayout.LayoutParams(-1, -1)
                view.useController = true
                view.setShowBuffering(1)
                // The player is given the resolved video URI, prepared and set to start playing as
                // soon as it is ready, all before it is attached to the view.
                val player = ExoPlayer.Builder(context).build().also {
                    it.setMediaItem(MediaItem.fromUri(resolveUrl(content.videoUrl)))
                    it.prepare()
                    it.playWhenReady = true
                }
                // Storing the player in the state lets other code that reads playerState reach the
                // same instance the view uses.
                playerState.value = player
                view.player = player
                view
            }
            // param is ignored; only the activity and the state go into the handle.
            21 -> DisposeHandle(8, target as Activity, extra as MutableState<*>)
            22 -> SerializableSaverKt.a(
                    target as KSerializer<*>, extra as SavedStateConfiguration, param as Bundle)
            23 -> {
                val controller = target as SoftwareKeyboardController?
                controller?.hide()
                (extra as Function0<*>).invoke()
                Unit
            }
            24 -> {
                val list = target as List<*>
                val onItemClick = extra as Function1<*, *>
                val scope = param as LazyListScope
                val keySelector = KeySelector(18)
                // The scope gets list.size items, and an empty list adds none. The key, per-item
                // and content lambdas are all built over the same list, and only the content
                // lambda receives onItemClick.
                scope.items(
                    list.size,
                    IndexedKeyLambda(10, keySelector, list),
                    IndexedItemLambda(list, 14, NullLambda),
                    composableLambdaInstance(-632812321, true, ItemContentLambda(list, 1, onItemClick))
                        as Function4<LazyItemScope, Int, Composer, Int, Unit>
                )
                Unit
            }
            25 -> {
                val model = target as HomeViewModel
                val navController = extra as NavController
                val user = param as User
                user.id
                user.nickname
                user.space?.id
                // With a current user id of 7, clicking user 7 opens "mine", while clicking user 9
                // with space id 42 opens "promo/42". A null current user never matches, so a
                // clicked user without a space leads to the toast.
                val currentUserId = model.uiState.value.currentUser?.id
                if (currentUserId != null && currentUserId == user.id) {
                    navController.navigate("mine")
                } else {
                    if (user.space != null) {
                        navController.navigate("promo/" + user.space!!.id)
                    } else {
                        Toast.makeText(navController.context, "\u8be5\u7528\u6237\u6682\u65e0\u9cb8\u57df", 0).show()
                    }
                }
                Unit
            }
            else -> {
                (target as EditProfileViewModel).updateAge(param as Int?)
                (extra as MutableState<Boolean>).value = false
                // Every kind other than 0 to 25 ends up here: param, which may be null, goes to
                // updateAge and then the flag in extra is set to false.
                Unit
            }
        }
    }
}
