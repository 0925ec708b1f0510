/*
 * Finds the back-pressed dispatcher owner for the current composition by trying three sources in
 * order and stopping at the first hit. The first is the LocalBackDispatcherOwner value, the second
 * is tags on the current view and on views reached by repeated g4.b_2.u calls, and the third is
 * the chain of ContextWrapper base contexts.
 */
package app.ui

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.quavaro.fjx.R

/**
 * When this composition local holds a non-null owner, it takes priority over both the view-tag
 * search and the context search below.
 */
@JvmField
val LocalBackDispatcherOwner: ProvidableCompositionLocal<OnBackPressedDispatcherOwner?> =
    compositionLocalOf(defaultFactory = androidx.compose.runtime.tooling.a_2(9))

val currentBackDispatcherOwner: OnBackPressedDispatcherOwner?
    @Composable
    get() {
        var owner = LocalBackDispatcherOwner.current
        if (owner == null) {
            // Walk up the view tree looking for an owner stored in a view tag
            var view: View? = LocalView.current
            while (view != null) {
                // A missing tag, or a tag of another type, casts to null, so the walk moves on
                // instead of failing.
                owner = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
                if (owner != null) {
                    break
                }
                // The safe cast ends the loop as soon as the next step is not a View.
                view = g4.b_2.u(view) as? View
            }
        }
        if (owner == null) {
            // Fall back to the first owner among the wrapped contexts
            var context: Context? = LocalContext.current
            // Only wrappers are inspected, so the first base context that is not a ContextWrapper
            // ends the walk without being checked.
            while (context is ContextWrapper) {
                if (context is OnBackPressedDispatcherOwner) {
                    owner = context
                    break
                }
                context = context.baseContext
            }
        }
        return owner
    }
