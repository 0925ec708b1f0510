/*
 * A click action that runs the wrapped action once. Every branch of the switch makes the same
 * call, so kind does not change what happens.
 */
package app.space.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchCallback implements Function0 {

    public final int kind;
    public final Function0 action;

    /**
     * Any int is accepted for kind; values above 2 or below 0 take the default branch.
     */
    public SwitchCallback(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: action.invoke(); break;
            case 1: action.invoke(); break;
            case 2: action.invoke(); break;
            default: action.invoke(); break;
        }
        return Unit.INSTANCE;
    }

    // The two flags are accepted but not used; this form always uses kind 1.
    public SwitchCallback(Function0 action, boolean ignoredFirst, boolean ignoredSecond) {
        this.kind = 1;
        this.action = action;
    }
}
