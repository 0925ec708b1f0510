/*
 * Runs one of several suspend routines chosen by caseId, taking up to four positional Any?
 * arguments that each case casts to the types it needs. Case 1 settles a seekable Compose
 * transition, case 2 handles one sharing command, and case 3 drives a shared flow from a
 * SharingStarted strategy by building a case-2 SuspendTask for each command. Case 4 reacts to a
 * finished password change, and every other caseId shows a login error in a snackbar. Each branch
 * returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.upload

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.quavaro.fjx.ui.screens.auth.ChangePasswordViewModel
import com.quavaro.fjx.ui.screens.login.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import auth.ChangePasswordUiState
import login.LoginUiState

class SuspendTask(
    private val caseId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any? = null
) {

    /**
     * Only cases 1 and 2 read receiver. A wrong argument type fails at the cast with a
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(receiver: Any?): Any = when (caseId) {
        1 -> {
            // Settles a seekable transition: animates to the target, or rewinds the current seek
            val scope = receiver as CoroutineScope
            val transitionState = first as SeekableTransitionState<Any?>
            val targetState = second
            val transition = third as Transition<*>

            if (transitionState.currentState != targetState) {
                transitionState.animateTo(targetState)
            } else {
                // For example, a 300 ms transition seeked to fraction 0.4 rewinds over a tween of
                // 0.4 × 300 = 120 ms, from 0.4 down to 0.
                val totalDurationMillis = transition.totalDurationNanos / 1000000
                val fraction = transitionState.fraction
                animate(
                    fraction,
                    0f,
                    animationSpec = tween((transitionState.fraction * totalDurationMillis).toInt())
                ) { value, _ ->
                    scope.launch {
                        // Each animation frame launches a coroutine in scope. Positive values
                        // seek, and the final 0 snaps to the target so the state settles there.
                        if (value > 0f) {
                            transitionState.seekTo(value)
                        } else {
                            transitionState.snapTo(targetState)
                        }
                    }
                }
            }
            Unit
        }
        2 -> {
            // Reacts to a single sharing command
            val command = receiver as SharingCommand
            val upstream = first as Flow<Any?>
            val shared = second as MutableSharedFlow<Any?>
            val initialValue = third

            when (command) {
                // Suspends until upstream completes. When run from case 3, a newer command cancels
                // this collection through collectLatest.
                SharingCommand.START -> upstream.collect(shared)
                // Needs no work here because collectLatest in case 3 cancels the START collection
                // once STOP arrives.
                SharingCommand.STOP -> {}
                SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                    // When initialValue is NO_VALUE the replay cache is cleared; otherwise
                    // initialValue is emitted again.
                    if (initialValue === kotlinx.coroutines.flow.NO_VALUE) {
                        shared.resetReplayCache()
                    } else {
                        shared.tryEmit(initialValue)
                    }
                }
            }
            Unit
        }
        3 -> {
            // Collects the upstream into the shared flow as the sharing strategy demands
            val started = first as SharingStarted
            val upstream = second as Flow<Any?>
            val shared = third as MutableSharedFlow<Any?>
            val initialValue = fourth

            when {
                // Eagerly collects at once, and Lazily waits for the first subscriber. Neither
                // ever stops collecting.
                started === SharingStarted.Eagerly -> upstream.collect(shared)
                started === SharingStarted.Lazily -> {
                    shared.subscriptionCount.first { it > 0 }
                    upstream.collect(shared)
                }
                else -> started.command(shared.subscriptionCount)
                    .distinctUntilChanged()
                    .collectLatest { command ->
                        SuspendTask(2, upstream, shared, initialValue).invoke(command)
                    }
            }
            Unit
        }
        4 -> {
            val context = first as Context
            val viewModel = second as ChangePasswordViewModel
            val navController = third as NavController
            val state = fourth as State<ChangePasswordUiState>

            val uiState = state.value
            // Nothing happens until the UI state reports success.
            if (uiState.success) {
                Toast.makeText(context, if (uiState.hasPassword) "密码修改成功，请重新登录" else "密码设置成功", Toast.LENGTH_LONG).show()

                if (uiState.hasPassword) {
                    delay(1500)
                    // Logout must finish before navigating to "login". popUpTo(0) with inclusive
                    // then clears the whole back stack, so the user cannot go back into the
                    // signed-in screens.
                    viewModel.logoutAndRedirect().join()
                    navController.navigate("login") {
                        popUpTo(0) { inclusive = true }
                    }
                } else {
                    delay(1000)
                    navController.popBackStack()
                }
            }
            Unit
        }
        else -> {
            // This branch handles any caseId other than 1 to 4.
            val state = first as State<LoginUiState>
            val snackbarHostState = second as SnackbarHostState
            val viewModel = third as LoginViewModel

            val errorMessage = state.value.error
            if (errorMessage != null) {
                // showSnackbar suspends until the snackbar is dismissed, so the error is cleared
                // only afterward.
                snackbarHostState.showSnackbar(errorMessage)
                viewModel.clearError()
            }
            Unit
        }
    }
}
