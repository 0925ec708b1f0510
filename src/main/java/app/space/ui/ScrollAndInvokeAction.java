/*
 * Click action that can start a scroll before running the caller's callback. The scroll runs as a
 * coroutine in the captured scope, over the captured ScrollState.
 */
package app.space.ui;

import androidx.compose.foundation.ScrollState;

import app.ui.screens.ScreenActionLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollAndInvokeAction implements Function0 {
    /**
     * Set from the enabled constructor argument; when it is true no scroll coroutine is started.
     */
    public final boolean flag;
    public final CoroutineScope scope;
    public final Function0 onClick;
    public final ScrollState scrollState;

    public ScrollAndInvokeAction(boolean enabled, CoroutineScope scope, Function0 onClick, ScrollState scrollState) {
        this.flag = enabled;
        this.scope = scope;
        this.onClick = onClick;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke() {
        // launch returns without waiting, so when flag is false the scroll coroutine is only
        // started and onClick below runs right away, whatever the scroll's progress; onClick runs
        // in both cases.
        if (!this.flag) {
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenActionLambda(this.scrollState, null, ScreenActionLambda.scrollTagIntoView));
        }
        this.onClick.invoke();
        return Unit.INSTANCE;
    }
}
