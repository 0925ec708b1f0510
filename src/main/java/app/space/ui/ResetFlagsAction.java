/*
 * Click or dismiss handler that clears or updates two Compose mutable states, choosing its
 * behaviour from a variant fixed at construction.
 */
package app.space.ui;

import androidx.compose.runtime.MutableState;

import app.ui.mine.MineScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagsAction implements Function0 {

    // Selects which reset behaviour invoke() performs
    public final int variant;

    public final MutableState primaryState;

    public final MutableState secondaryState;

    public ResetFlagsAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 and 1 behave the same: the primary flag becomes false and the secondary
            // value is cleared to null.
            case 0:
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 or 1 writes only the secondary state, and only when
                // MineScreenKt.readFlag reports false for the primary state; otherwise nothing
                // changes.
                if (!MineScreenKt.readFlag(this.primaryState)) {
                    this.secondaryState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
