/*
 * Runs one of five short UI effects, chosen by caseIndex: prefilling the operator or creator
 * application form from the logged-in user, showing a long toast through a LoginRedirector's
 * context, switching an activity to immersive fullscreen with the screen kept on, or loading the
 * profile in MineViewModel. create copies the receiver and caseIndex into a fresh instance bound
 * to the new completion. invoke builds that instance and runs invokeSuspend with a success result.
 * invokeSuspend never suspends, so each effect finishes within that one call and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.screens

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import app.upload.LoginRedirector
import com.quavaro.fjx.ui.screens.creator.CreatorApplyViewModel
import com.quavaro.fjx.ui.screens.mine.MineViewModel
import com.quavaro.fjx.ui.screens.operator.OperatorApplyViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// One coroutine body shared by several screens; caseIndex selects the effect to run.
internal class ApplyEffectCoroutine(val receiver: Any?, completion: Continuation<Any?>?, val caseIndex: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Casts the receiver to the type expected for caseIndex, so a mismatched receiver fails here
     * with a ClassCastException; any index outside 0 to 3 falls through to the MineViewModel case.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val c = completion as Continuation<Any?>
        return when (caseIndex) {
            0 -> ApplyEffectCoroutine(receiver as OperatorApplyViewModel, c, 0)
            1 -> ApplyEffectCoroutine(receiver as LoginRedirector, c, 1)
            2 -> ApplyEffectCoroutine(receiver as CreatorApplyViewModel, c, 2)
            // Case 3 is the only one whose receiver may be null.
            3 -> ApplyEffectCoroutine(receiver as Activity?, c, 3)
            else -> ApplyEffectCoroutine(receiver as MineViewModel, c, 4)
        }
    }

    /**
     * All branches are the same: p1 must be a CoroutineScope and p2 the continuation, and p1 is
     * not otherwise used by create.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as ApplyEffectCoroutine).invokeSuspend(Result.success(Unit))
        1 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as ApplyEffectCoroutine).invokeSuspend(Result.success(Unit))
        2 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as ApplyEffectCoroutine).invokeSuspend(Result.success(Unit))
        3 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as ApplyEffectCoroutine).invokeSuspend(Result.success(Unit))
        else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as ApplyEffectCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
            // Rethrows a failure handed in by the caller before any effect runs.
            result.getOrThrow()

            return when (caseIndex) {
                0 -> {
                    // Prefill the operator form from the logged-in user
                    val vm = receiver as OperatorApplyViewModel
                    val user = vm.authRepository.userStateFlow.value
                    // With no logged-in user, the form keeps its current values.
                    if (user != null) {
                        // A null nickname or phone becomes an empty string, so the form fields are
                        // never null.
                        vm._uiState.value = vm._uiState.value.copy(
                            nickname = user.nickname.orEmpty(),
                            contactWay = user.phone.orEmpty()
                        )
                    }
                    Unit
                }
                1 -> {
                    Toast.makeText((receiver as LoginRedirector).context, "登录状态已失效，请重新登录", Toast.LENGTH_LONG).show()
                    Unit
                }
                2 -> {
                    // Prefill the creator form from the logged-in user
                    val vm = receiver as CreatorApplyViewModel
                    vm.authRepository.userStateFlow.value?.let { user ->
                        vm._uiState.value = vm._uiState.value.copy(
                            nickname = user.nickname.orEmpty(),
                            contactWay = user.phone.orEmpty()
                        )
                        user.nickname
                        user.phone
                    }
                    Unit
                }
                3 -> {
                    // Immersive fullscreen and keep the screen on
                    val activityCo = receiver as Activity?
                    activityCo?.let {
                        // systemUiVisibility is deprecated, hence the suppression; a null activity
                        // skips both window changes.
                        @Suppress("DEPRECATION")
                        it.window.decorView.systemUiVisibility =
                            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                        it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                    Unit
                }
                else -> {
                    (receiver as MineViewModel).loadProfile()
                    Unit
                }
            }
        }
}
