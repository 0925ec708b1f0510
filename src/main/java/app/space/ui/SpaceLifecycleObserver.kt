/*
 * Reacts to lifecycle events in one of two ways, chosen by kind. The three untyped constructor
 * slots are cast differently for each kind, so they must be filled to match it. Kind 0 handles
 * resume: it either consumes a one-shot skip flag or asks the content view model to refresh like
 * status. Every other kind drives a start/stop effect: on start it calls the supplied function
 * with the scope and keeps the result, and on stop it runs that result and clears it.
 */
package app.space.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import kotlin.jvm.internal.Ref
import androidx.lifecycle.compose.LifecycleStartStopEffectScope

class SpaceLifecycleObserver(
    private val target: Any?,
    private val holder: Any?,
    private val source: Any?,
    private val kind: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val vm = target as com.quavaro.fjx.ui.screens.space.SpaceContentViewModel
                val skipRefresh = holder as MutableState<Boolean>
                // The onStateChanged parameter named source shadows the constructor property, so
                // this.source is needed to reach the stored state.
                val stateSnapshot = this.source as State<SpaceContentState>
                if (event == Lifecycle.Event.ON_RESUME) {
                    // A set flag skips exactly one resume and is then cleared, so the next resume
                    // refreshes again.
                    if (skipRefresh.value) {
                        skipRefresh.value = false
                    } else if (stateSnapshot.value.contents.isNotEmpty()) {
                        vm.refreshLikeStatus()
                    }
                }
            }
            else -> {
                val holderObj = target as LifecycleStartStopEffectScope
                val scopeRef = holder as Ref.ObjectRef<LifecycleStopOrDisposeEffectResult?>
                val onStartFn = this.source as (LifecycleStartStopEffectScope) -> LifecycleStopOrDisposeEffectResult
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        scopeRef.element = onStartFn(holderObj)
                    }
                    Lifecycle.Event.ON_STOP -> {
                        // A stop before any start does nothing, and clearing the reference keeps
                        // the effect from running twice.
                        scopeRef.element?.runStopOrDisposeEffect()
                        scopeRef.element = null
                    }
                    else -> {}
                }
            }
        }
    }
}
