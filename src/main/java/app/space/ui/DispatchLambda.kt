/*
 * Turns one function object into several callbacks, picking the branch from kind. List cases cast
 * p to an index, read that element of source and hand it to the item lambda in target. Kind 4
 * fills a NavOptionsBuilder from a navigator, kind 5 moves an AppState's lifecycle observer to a
 * new owner inside a DisposableEffect, and kind 6 returns a DisposeHandle for a State and a
 * PlaylistController.
 */
package app.space.ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.text.g_2
import androidx.lifecycle.LifecycleOwner
import app.navigation.AnimBuilder
import navigation.AppNavigator
import app.navigation.AppState
import app.navigation.NavDestination
import app.navigation.NavGraph
import app.navigation.NavHierarchy
import app.navigation.NavLambdas
import app.navigation.NavOptionsBuilder
import app.playlist.EmptyEffectResult
import app.playlist.PlaylistController
import app.ui.DisposeHandle
import app.ui.list.ListItemLambda
import app.ui.mine.JsonEntryLambda

/**
 * kind is fixed at construction and picks the branch on every call; target and source are cast by
 * that branch, so a mismatched pair throws ClassCastException on the first invoke.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val source: Any,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? = when (kind) {
        // target=item lambda  source=List
        0, 1, 2, 3 -> {
            // p must be a Number, truncated to Int; an index outside the list throws
            // IndexOutOfBoundsException, and each of kinds 0 to 3 runs the same g_2 lambda.
            val idx = (p as Number).toInt()
            val block = target as g_2
            @Suppress("UNCHECKED_CAST")
            val list = source as List<Any>
            block.invoke(list[idx])
        }

        // target=item lambda  source=List
        7, 8, 9, 10 -> {
            // Kinds 7 to 10 share this body and differ from kinds 0 to 3 only in casting target to
            // JsonEntryLambda.
            val idx = (p as Number).toInt()
            val block = target as JsonEntryLambda
            @Suppress("UNCHECKED_CAST")
            val list = source as List<Any>
            block.invoke(list[idx])
        }

        // target=NavDestination  source=AppNavigator  ($this$navOptions)
        // Applies the anim settings and, unless the current entry already sits inside the
        // target graph, pops up to the graph's start destination.
        4 -> {
            val builder = p as NavOptionsBuilder
            val navigator = source as AppNavigator
            val animBuilder = NavLambdas.animBuilder
            val anim = AnimBuilder()
            // Both values start at -1 before the shared animBuilder runs, so any field the builder
            // leaves untouched is copied into the options as -1.
            anim.enter = -1
            anim.exit = -1
            animBuilder.invoke(anim)
            val options = builder.optionsBuilder
            options.enterAnim = anim.enter
            options.exitAnim = anim.exit
            val dest = target as NavDestination
            // A destination that is not a NavGraph gets only the animation settings and never a
            // popUpTo.
            if (dest is NavGraph) {
                // Example: if the hierarchy yields [dest, A, root] and the last back-queue entry's
                // parent is A, the loop breaks at A and nothing is popped; if no element matches,
                // the exhausted iterator triggers popUpTo.
                val iterator = NavHierarchy.hierarchy(dest).iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        val graph = navigator.graph
                        val startDestination =
                            generateSequence<Any>(graph, NavLambdas.parentSelector).last() as NavDestination
                        builder.popUpTo(startDestination.id, NavLambdas.popUpToBuilder)
                        break
                    }
                    val destination = iterator.next()
                    // This is re-read on every pass; an empty back queue, or an entry with no
                    // destination, makes it null.
                    val parent = navigator.backQueue.lastOrNull()?.destination?.parent
                    if (destination == parent) break
                }
            }
            Unit
        }

        // target=AppState  source=LifecycleOwner  ($this$DisposableEffect)
        // Moves the navigator's lifecycle observer over to the new owner.
        5 -> {
            val scope = p as DisposableEffectScope
            val state: AppNavigator = target as AppState
            val owner = source as LifecycleOwner
            val observer = state.lifecycleObserver
            // The same owner arriving again is a no-op, so the observer is not registered twice.
            if (owner != state.lifecycleOwner) {
                val previousOwner = state.lifecycleOwner
                if (previousOwner != null) {
                    // The old owner is detached first so the observer never listens to two
                    // lifecycles at once.
                    previousOwner.lifecycle?.removeObserver(observer)
                }
                state.lifecycleOwner = owner
                owner.lifecycle.addObserver(observer)
            }
            EmptyEffectResult()
        }

        // target=State  source=PlaylistController  ($this$DisposableEffect)
        6 -> {
            val scope = p as DisposableEffectScope
            val state = target as State<*>
            val controller = source as PlaylistController
            // The handle receives kind 6 with the State and controller, and is returned as the
            // effect's result.
            DisposeHandle(6, state, controller)
        }

        // target=item lambda  source=List
        else -> {
            // Every kind not listed above, including 11 and higher or negative values, lands here
            // and casts target to ListItemLambda.
            val idx = (p as Number).toInt()
            val block = target as ListItemLambda
            @Suppress("UNCHECKED_CAST")
            val list = source as List<Any>
            block.invoke(list[idx])
        }
    }
}
