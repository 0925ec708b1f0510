/*
 * Dispatches on [kind] to callbacks of the space and profile screens, using up to four captured
 * values whose meaning depends on the kind. Kind 0 forwards to collectTransformedRanges. Kind 1
 * fills a lazy list with the rows of the space detail screen. Kind 2 registers a lifecycle
 * observer and returns a DisposeHandle, and kinds 3 and above route a menu key string to
 * navigation or a short toast. The captured slots are cast inside each branch, so an instance
 * built with its slots in the wrong order fails only when it is invoked.
 */
package androidx.compose.ui.text

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import app.orders.IndexedItemLambda
import space.ContentItemLambda
import space.ContentTypeLambda
import app.space.ui.DispatchLambda
import app.space.ui.IndexedLambda
import app.space.ui.MySpaceDetailUiState
import app.space.ui.SpaceComposables
import app.space.ui.SpaceLifecycleObserver
import app.space.ui.SpaceScreenLambda
import app.ui.DisposeHandle
import mine.MineUiState
import mine.writeFlag
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel
import kotlin.jvm.internal.Ref
import navigation.AppNavigator

// Merged lambda bodies; [kind] selects which one runs.
class SpaceScreenCallback(val kind: Int, val captured0: Any?, val captured1: Any?, val captured2: Any?, val captured3: Any?) : Function1<Any?, Any?> {
    /**
     * Every branch except 0 and 2 returns Unit, and menu keys that kinds 3 and above do not know
     * fall through without any action.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return collectTransformedRanges(captured0 as Ref.ObjectRef<*>, captured1 as Function3<*, *, *, *>, captured2 as AnnotatedString, captured3 as Map<*, *>, p1 as List<*>)
            1 -> {
                val b1 = captured0 as androidx.compose.runtime.MutableState<Boolean>
                val c = captured1 as androidx.compose.runtime.State<MySpaceDetailUiState>
                val d1 = captured2 as AppNavigator
                val j = captured3 as androidx.compose.runtime.MutableState<Boolean>
                val scope = p1 as LazyListScope
                // The space is read only when the first flag is true, so space must be non-null in
                // that case. The banner appears only for a non-null audit status other than
                // "APPROVED".
                if (b1.value && c.value.space!!.auditStatus != null && c.value.space!!.auditStatus != "APPROVED") {
                    scope.item(null, null, composableLambdaInstance(-2008488362, true, DispatchLambda(c, b1, 0)))
                }
                // Items are added in display order: the optional banner, three header rows, the
                // content or its empty-state row, and finally the bottom row.
                scope.item(null, null, composableLambdaInstance(170728187, true, SpaceScreenLambda(1, c, d1)))
                scope.item(null, null, composableLambdaInstance(-1247693774, true, SpaceScreenLambda(2, c, d1)))
                scope.item(null, null, composableLambdaInstance(190359091, true, SpaceScreenLambda(3, c, d1)))
                // Example: an empty list with the banner shown gives six items (banner, three
                // headers, empty-state row, bottom row). Three content entries without the banner
                // give eight items (three headers, three content rows, end row, bottom row).
                if ((c.value.contentList.isEmpty())) {
                    scope.item(
                        null,
                        null,
                        composableLambdaInstance(469243085, true, SpaceScreenLambda(4, c, d1))
                    )
                } else {
                    // Read once so that the item count and the callbacks given to items all use
                    // the same list object.
                    val contentList = c.value.contentList
                    scope.items(
                        (contentList.size),
                        IndexedLambda(0, NavMiscLambda(12), contentList),
                        IndexedItemLambda(contentList, 3, ContentTypeLambda.instance),
                        composableLambdaInstance(-632812321, true, ContentItemLambda(contentList, d1, j, 0)) as @Composable LazyItemScope.(Int) -> Unit
                    )
                    scope.item(
                        null,
                        null,
                        SpaceComposables.endOfContentItem
                    )
                }
                scope.item(
                    null,
                    null,
                    SpaceComposables.bottomItem
                )

                return Unit
            }

            2 -> {
                val b1 = captured0 as LifecycleOwner
                val c = captured1 as SpaceContentViewModel
                val d1 = captured2 as androidx.compose.runtime.MutableState<*>
                val j = captured3 as androidx.compose.runtime.State<*>
                val observer = SpaceLifecycleObserver(c, d1, j, 0)
                // The observer is registered here, before the handle is returned, and the handle
                // receives this same owner and observer instance.
                b1.lifecycle.addObserver(observer)
                return DisposeHandle(
                    2,
                    b1,
                    observer
                )
            }

            3 -> {
                // The slot order differs from the last branch: here captured0 is the user and
                // captured1 the navigator.
                val b1 = captured0 as com.quavaro.fjx.data.model.User
                val c = captured1 as AppNavigator
                val d1 = captured2 as Context
                val j = captured3 as androidx.compose.runtime.State<MineUiState>
                val s = p1 as String
                when (s) {
                    "posts" -> {
                        // Posting needs creator status "APPROVED" and an existing space id. Each
                        // failing case shows its own toast with duration 0, which is
                        // Toast.LENGTH_SHORT.
                        if (b1.creatorStatus == "APPROVED") {
                            val j1 = j.value.mySpaceId
                            if (j1 != null) {
                                // Example: a mySpaceId of 42 navigates to "my-space/42".
                                c.navigate("my-space/" + j1)
                                return Unit
                            } else {
                                android.widget.Toast.makeText(
                                    d1,
                                    "\u60a8\u8fd8\u6ca1\u6709\u521b\u5efa\u9cb8\u57df",
                                    0
                                ).show()
                                return Unit
                            }
                        } else {
                            android.widget.Toast.makeText(
                                d1,
                                "\u5b8c\u6210\u8fbe\u4eba\u8ba4\u8bc1\u540e\u53ef\u53d1\u5e03\u52a8\u6001",
                                0
                            ).show()
                            return Unit
                        }
                    }

                    "followers" -> {
                        c.navigate("followers")
                        return Unit
                    }

                    "following" -> {
                        c.navigate("following")
                        return Unit
                    }
                }
                // Reached only for keys other than the three handled above; those keys are
                // ignored.
                return Unit
            }

            else -> {
                val b1 = captured0 as AppNavigator
                val c = captured1 as Context
                val d1 = captured2 as androidx.compose.runtime.State<MineUiState>
                val j = captured3 as androidx.compose.runtime.MutableState<Boolean>
                val s = p1 as String
                when (s) {
                    "my-space" -> {
                        // Without a space id, writeFlag is called with j and true instead of
                        // navigating. "my-profile" below does the same check before going to
                        // "promo/<id>".
                        val member = d1.value.mySpaceId
                        if (member != null) {
                            b1.navigate("my-space/" + member)
                        } else {
                            writeFlag(j, true)
                        }
                    }

                    "coupon" -> android.widget.Toast.makeText(
                        c,
                        "\u5f00\u53d1\u4e2d\uff0c\u656c\u8bf7\u671f\u5f85",
                        0
                    ).show()

                    "wallet" -> b1.navigate("wallet")

                    "cert" -> b1.navigate("creator/apply")

                    "gift" -> android.widget.Toast.makeText(
                        c,
                        "\u5f00\u53d1\u4e2d\uff0c\u656c\u8bf7\u671f\u5f85",
                        0
                    ).show()

                    "order" -> b1.navigate("orders")

                    "operator-cert" -> b1.navigate("operator/apply")

                    "my-profile" -> {
                        val member2 = d1.value.mySpaceId
                        if (member2 != null) {
                            b1.navigate("promo/" + member2)
                        } else {
                            writeFlag(j, true)
                        }
                    }

                    "service" -> b1.navigate("service")
                }
                // "coupon" and "gift" show the same toast text, and every key, including an
                // unknown one, returns Unit.
                return Unit
            }
        }
    }
}
