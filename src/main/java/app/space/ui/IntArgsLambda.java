/*
 * Restarts the stats row composable with three stored ints and the original change flags. On each
 * invoke it sets bit 1 of changed, runs it through updateChangedFlags and calls the row again.
 */
package app.space.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntArgsLambda implements Function2 {
    public final int first;
    public final int second;
    public final int third;
    public final int changed;

    public IntArgsLambda(int first, int second, int third, int changed) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The third int is passed after the composer and the computed flags come last, for example
        // changed 8 becomes 9 before updateChangedFlags.
        SpacePromoScreenKt.statsRow(first, second, $composer, third, updatedChanged);
        return Unit.INSTANCE;
    }
}
