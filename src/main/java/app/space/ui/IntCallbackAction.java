/*
 * A click action that boxes the saved index and passes it to callback. kind is stored but never
 * read in invoke, so every kind behaves the same.
 */
package app.space.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final int index;

    /**
     * The parameter order (index, kind, callback) differs from the field order, so call sites must
     * pass index first.
     */
    public IntCallbackAction(int index, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public Object invoke() {
        Integer idx = Integer.valueOf(index);
        callback.invoke(idx);
        return Unit.INSTANCE;
    }
}
