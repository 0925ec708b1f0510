/*
 * Restarts one of four form or button composables from stored arguments. Three generic Object
 * slots, two booleans and two ints are filled by one of three constructors, and kind tells invoke
 * how to cast the slots and in which order to pass them. The two ints change roles by branch: in
 * most branches count holds the change flags and changed is passed on as a further argument, while
 * for the bottom price bar count is data and changed holds the flags.
 */
package app.space.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.components.ActionButton;
import app.ui.mine.EditProfileScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several composables; kind selects the one that is recomposed.
public final class FieldLambda implements Function2 {
    /**
     * 0 means form card, 1 bottom price bar, 2 action button; any other value means profile form
     * item, and the object slots must hold the types that branch casts them to.
     */
    public final int kind;
    /**
     * For kinds 0, 2 and the default branch this holds the change flags given to
     * updateChangedFlags; for kind 1 it is the first argument of the bottom price bar.
     */
    public final int count;
    public final boolean enabled;
    public final boolean selected;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Kinds 0, 2 and the default branch pass this on as the last int argument after the computed
     * flags; kind 1 instead uses it as the change flags.
     */
    public final int changed;

    /**
     * The only constructor that takes kind from its caller; since it types first as String and
     * third as Function2, it fits the form card (0) and profile form item (default) branches.
     */
    public FieldLambda(String first, Object second, boolean enabled, boolean selected, Function2 third, int count, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.selected = selected;
        this.third = third;
        this.count = count;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                String text = (String) first;
                String secondText = (String) second;
                Function2 title = (Function2) third;
                Composer $composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The form card gets text, second text, both booleans and the title lambda, then
                // flags built from count with bit 1 set, for example count 4 becomes 5 before
                // updateChangedFlags.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(count | 1);
                EditSpaceComposablesKt.FormCard(text, secondText, enabled, selected, title, $composer, updatedChanged, changed);
                return Unit.INSTANCE;
            case 1:
                Function0 onClick = (Function0) first;
                ScrollState scrollState = (ScrollState) second;
                Modifier modifier = (Modifier) third;
                Composer $composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Here count is passed as data and the flags come from changed, so changed 2
                // becomes 3 before updateChangedFlags.
                int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SpaceDetailScreenKt.BottomPriceBar(count, enabled, selected, onClick, scrollState, modifier, $composer2, updatedChanged2);
                return Unit.INSTANCE;
            case 2:
                String buttonText = (String) first;
                Function0 onButtonClick = (Function0) second;
                Modifier buttonModifier = (Modifier) third;
                Composer $composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updatedChanged3 = RecomposeScopeImplKt.updateChangedFlags(count | 1);
                // The button call puts text, click callback and modifier first, then the two
                // booleans, which is a different order from the constructor that builds this kind.
                ActionButton.render(buttonText, onButtonClick, buttonModifier, enabled, selected, $composer3, updatedChanged3, changed);
                return Unit.INSTANCE;
            default:
                String itemText = (String) first;
                Function0 onItemClick = (Function0) second;
                Function2 label = (Function2) third;
                Composer $composer4 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int updatedChanged4 = RecomposeScopeImplKt.updateChangedFlags(count | 1);
                // The profile form item call takes its arguments in the same order as the form
                // card call, with the label lambda in place of the title.
                EditProfileScreenKt.ModernFormItem(itemText, onItemClick, enabled, selected, label, $composer4, updatedChanged4, changed);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind at 1 and stores the click callback, scroll state and modifier in the three object
     * slots in the order the bottom price bar branch reads them.
     */
    public FieldLambda(int count, boolean enabled, boolean selected, Function0 first, ScrollState second, Modifier third, int changed) {
        this.kind = 1;
        this.count = count;
        this.enabled = enabled;
        this.selected = selected;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes kind at 2; the text goes to first, the click callback to second and the modifier to
     * third, matching the casts in the action button branch.
     */
    public FieldLambda(String text, Function0 first, Modifier modifier, boolean enabled, boolean selected, int count, int changed) {
        this.kind = 2;
        this.first = text;
        this.second = first;
        this.third = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.count = count;
        this.changed = changed;
    }
}
