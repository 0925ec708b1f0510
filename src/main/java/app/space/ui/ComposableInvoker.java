/*
 * Restarts one of three composables that take an int and two object arguments. It holds those
 * arguments so that a later call with a composer reproduces the original call. The variant decides
 * both the target and how firstArgument and secondArgument are cast, so the constructor used must
 * match the variant. Each restart passes the stored mask with bit 0 set through
 * updateChangedFlags.
 */
package app.space.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.imagepreview.ImagePreviewScreenKt;
import app.ui.mine.EditProfileScreenKt;
import navigation.AppNavigator;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition entry point for composables taking an int and two further arguments
public final class ComposableInvoker implements Function2 {

    public final int variant;

    public final Object firstArgument;

    public final int intArgument;

    public final int changedFlags;

    public final Object secondArgument;

    /**
     * Fixes the variant to 1, the image preview, where intArgument is passed third, after the
     * navigator and the list.
     */
    public ComposableInvoker(AppNavigator appNavigator, List list, int i, int i2) {
        this.variant = 1;
        this.firstArgument = appNavigator;
        this.intArgument = i;
        this.secondArgument = list;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The casts go unchecked until this point. Variant 0 needs two Function0 values, variant 1
        // needs a navigator and a List, and the default branch needs a Function0 and a Function1.
        switch (this.variant) {
            case 0:
                Function0 function0 = (Function0) this.firstArgument;
                Function0 function02 = (Function0) this.secondArgument;
                Composer composer = (Composer) obj;
                MySpacesScreenKt.emptyState(this.intArgument, function0, function02, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                AppNavigator appNavigator = (AppNavigator) this.firstArgument;
                ImagePreviewScreenKt.ImagePreviewScreen(appNavigator, (List) this.secondArgument, this.intArgument, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Function0 function03 = (Function0) this.firstArgument;
                Function1 function1 = (Function1) this.secondArgument;
                Composer composer2 = (Composer) obj;
                EditProfileScreenKt.ModernAgePickerDialog(this.intArgument, function03, function1, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The variant comes last. Callers pass 0 for the empty-state target and a value other than 0
     * or 1 for the age picker, since 1 would cast a Function0 to AppNavigator.
     */
    public ComposableInvoker(int i, Function0 function0, Function function, int i2, int i3) {
        this.variant = i3;
        this.intArgument = i;
        this.firstArgument = function0;
        this.secondArgument = function;
        this.changedFlags = i2;
    }
}
