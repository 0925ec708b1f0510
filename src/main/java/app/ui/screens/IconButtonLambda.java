/*
 * Supplies the icon-button slot content for the top bars of many screens through one Function2
 * whose invoke receives a Compose Composer and change flags. The final switchIndex, fixed at
 * construction, chooses which material3 IconButton is emitted. Every branch runs the same
 * sequence. It skips when Compose reports nothing changed. Otherwise it opens an optional trace
 * section and a replace group, remembers a click callback built from the shared navigator plus a
 * fixed integer, closes the group, and calls IconButton with that callback and a branch-specific
 * content lambda.
 */
package app.ui.screens;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.publish.TopBarContent;
import app.settings.ui.AboutComposableSingletons;
import app.settings.ui.SettingsButtonContent;
import app.settings.ui.SettingsComposableSingletons;
import app.space.ui.ComposableLambdaRegistry;
import app.space.ui.ComposableLambdaHolder;
import app.space.ui.EditSpaceLambdas;
import app.space.ui.SpaceComposableSingletons;
import app.space.ui.SpaceComposables;
import app.ui.creator.ContactUnlocksComposables;
import app.ui.creator.CreateSpaceComposables;
import app.ui.creator.CreatorApplyComposables;
import app.ui.creator.ProfileComposables;
import app.ui.creator.EditContentComposables;
import app.ui.detail.DetailComposables;
import app.ui.mine.AgePickerContents;
import app.ui.mine.LoadingFooterContent;
import app.ui.order.OrdersComposables;
import app.ui.referral.ReferralComposables;
import app.ui.support.CustomerServiceComposables;
import app.ui.wallet.WalletComposables;
import app.ui.wallet.WithdrawComposables;
import auth.BackIconContents;
import auth.ButtonLabelContent;
import auth.ChangePasswordComposables;
import auth.NavigateAction;
import follow.FollowButtonContent;
import navigation.AppNavigator;
import notifications.ui.ComposableLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable top bar icon button shared by many screens; switchIndex selects the screen's
 * click action and icon content.
 */
public final class IconButtonLambda implements Function2 {
    /**
     * Chooses the branch of invoke. Because it is final, one instance renders the same button on
     * every composition. Values 0 to 26 each have their own case, and index 26 goes through
     * renderIconButton. Any other value, such as 27 or -1, falls to the default branch and renders
     * the notifications button.
     */
    public final int switchIndex;
    /**
     * Navigator handed to every click callback this class builds. Its identity, not its contents,
     * decides reuse. composer.changedInstance compares it with the object seen at the same
     * position on the previous composition, so passing in a new AppNavigator object causes the
     * remembered callback to be rebuilt.
     */
    public final AppNavigator navigator;

    /**
     * Stores both arguments without checks. A null navigator is accepted here and passed on as is
     * to whichever callback constructor the chosen branch calls.
     */
    public IconButtonLambda(AppNavigator navigator, int switchIndex) {
        this.switchIndex = switchIndex;
        this.navigator = navigator;
    }

    /**
     * Body of branch 26, reached only from invoke because it is private. It produces the same
     * structure as the inline branches: a possible skip, an optional trace section, a replace
     * group holding the remembered callback, then the IconButton call. It returns Unit.INSTANCE
     * because Function2 must return an Object and the composable produces no value.
     */
    private final Object renderIconButton(Object composerArg, Object changedArg) {
        // Compose passes the Composer as the first argument. The cast throws ClassCastException if
        // anything else is supplied.
        Composer composer = (Composer) composerArg;
        // The second argument carries the caller's change flags as a boxed Int. A null here throws
        // NullPointerException at intValue, before any group is opened.
        int changed = ((Number) changedArg).intValue();
        // Skip recomposition when the inputs are unchanged
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Leaves the slot table positioned after this lambda's group, so the button emitted
            // last time stays in place unchanged along with its remembered callback. Example:
            // changed = 6 gives 6 & 3 = 2, so with skipping on, nothing below runs. Changed = 1 or
            // 0 gives a result other than 2, so the full body runs even when the composer could
            // skip.
            composer.skipToGroupEnd();
        } else {
            // Tracing is opt-in. The start and end calls run only while a trace is in progress,
            // and they must stay paired, which is why traceEventEnd is wrapped by the same check.
            // The label string names the screen this button is traced under.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-508823990, changed, -1,
                        "com.sampledev.fjx.ui.screens.mine.UnlockedContactsScreen.<anonymous>.<anonymous> (UnlockedContactsScreen.kt:61)");
            }
            // Opens a group with a key constant to this call site. This keeps the remembered slot
            // read just after it at the same position in the slot table on every composition. The
            // start must be matched by endReplaceGroup before IconButton runs, or the group
            // structure of the content that follows is corrupted.
            composer.startReplaceGroup(1997137715);
            AppNavigator navigator = this.navigator;
            // True when navigator is a different object from the one recorded here last
            // composition. The call also records the current instance for the next comparison. It
            // must therefore run on every non-skipped composition, and before rememberedValue, so
            // both slots are read in a fixed order.
            boolean changedInstance = composer.changedInstance(navigator);
            // Reads the next slot. It holds the callback stored on an earlier composition, or the
            // Composer.Empty sentinel on the first pass through this group.
            Object remembered = composer.rememberedValue();
            // Example trace: on the first composition remembered is Empty, so a callback is built.
            // Later passes with the same navigator find the stored callback and reuse it. If the
            // screen hands in a new AppNavigator, changedInstance is true and the callback holding
            // the old navigator is replaced.
            if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                // The integer 25 goes to NavigateAction together with the navigator. Branch 13
                // passes 25 to NavigationCallback instead, so an integer only identifies an action
                // together with its class.
                remembered = new NavigateAction(navigator, 25);
                // Writes the new callback into the slot read above, so later compositions find it
                // instead of Empty.
                composer.updateRememberedValue(remembered);
            }

            // The slot is typed Object. The cast holds because this group position only ever
            // receives a NavigateAction, which is then used as the zero-argument click handler.
            Function0 onClick = (Function0) remembered;
            // Closes the group before any child composable runs, keeping the remember slot
            // separate from the slots IconButton creates.
            composer.endReplaceGroup();
            // Arguments after onClick are placeholders. The final 30 is binary 11110, marking
            // parameters one to four (modifier, enabled, colors, interactionSource) as defaulted,
            // so the null and false passed for them are ignored. 196608 is 3 << 16, the change
            // flags for the content argument. The content is a static lambda field, so IconButton
            // receives the same object on every composition.
            IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) AgePickerContents.agePickerIconLambda, composer, 196608, 30);
            // Closes the trace section opened before the group, again only while tracing.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Unit is returned on both the skip path and the render path.
        return Unit.INSTANCE;
    }

    /**
     * Entry point Compose calls with the Composer and the change flags. It dispatches on
     * switchIndex and returns whatever the chosen branch yields, which is Unit.INSTANCE in every
     * branch. Each branch casts both arguments first, so a non-Composer first argument, or a null
     * or non-Number second argument, throws before anything is emitted.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A switch expression: each branch ends in yield, so the switch value is the return value.
        // Branches differ only in trace key and label, replace-group key, callback class and
        // integer, and content lambda. The steps inside follow the order explained in
        // renderIconButton.
        return switch (this.switchIndex) {
            // Index 0, traced as OperatorApplyScreen. The click handler is a NavigationCallback
            // built with integer 0, and the content is
            // PasswordFieldHandler.passwordFieldIconLambda.
            case 0 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(271667163, changed, -1, "com.sampledev.fjx.ui.screens.operator.OperatorApplyScreen.<anonymous>.<anonymous> (OperatorApplyScreen.kt:53)");
                    }
                    // The group key 442994770 differs from every other branch's key. Since
                    // switchIndex is final, an instance only ever enters this one group, so its
                    // remembered slot only ever holds a NavigationCallback and the cast below
                    // cannot meet another type.
                    composer.startReplaceGroup(442994770);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) PasswordFieldHandler.passwordFieldIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 1, traced as OrdersScreen: NavigationCallback with integer 3, with the icon
            // from OrdersComposables. Across branches 0 to 15 the integers passed to
            // NavigationCallback run 0, 3, 4, 5, 6, 7, 8, 13, 14, 15, 19, 22, 24, 25, 27, 28, so
            // they never equal the branch index except in branch 0.
            case 1 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2048952052, changed, -1, "com.sampledev.fjx.ui.screens.order.OrdersScreen.<anonymous>.<anonymous> (OrdersScreen.kt:88)");
                    }
                    composer.startReplaceGroup(1602370391);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 3);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) OrdersComposables.ordersIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 2, traced as PublishScreen: NavigationCallback with integer 4. The content
            // lambda comes from TopBarContent in app.publish, outside the screens package, so a
            // change there alters this button too.
            case 2 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-173186141, changed, -1, "com.sampledev.fjx.ui.screens.publish.PublishScreen.<anonymous>.<anonymous> (PublishScreen.kt:99)");
                    }
                    composer.startReplaceGroup(-783520558);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 4);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) TopBarContent.topBarIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 3, traced as ReferralCenterScreen: NavigationCallback with integer 5, with the
            // icon from ReferralComposables.referralIconLambda.
            case 3 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1513897028, changed, -1, "com.sampledev.fjx.ui.screens.referral.ReferralCenterScreen.<anonymous>.<anonymous> (ReferralCenterScreen.kt:54)");
                    }
                    composer.startReplaceGroup(-228674299);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 5);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) ReferralComposables.referralIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 4, traced as AboutScreen: NavigationCallback with integer 6, with
            // AboutComposableSingletons.lambda2 as the content. Its group key -783712748 must stay
            // distinct from the other branches' keys.
            case 4 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1379153934, changed, -1, "com.sampledev.fjx.ui.screens.settings.AboutScreen.<anonymous>.<anonymous> (AboutScreen.kt:33)");
                    }
                    composer.startReplaceGroup(-783712748);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 6);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) AboutComposableSingletons.lambda2, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 5, traced as PolicyScreen: NavigationCallback with integer 7, with
            // SettingsComposableSingletons.lambda1 as the content slot.
            case 5 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(749450609, changed, -1, "com.sampledev.fjx.ui.screens.settings.PolicyScreen.<anonymous>.<anonymous> (PolicyScreen.kt:50)");
                    }
                    composer.startReplaceGroup(540359263);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 7);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) SettingsComposableSingletons.lambda1, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 6, traced as SettingsScreen: NavigationCallback with integer 8, with
            // SettingsButtonContent.settingsButtonIconLambda as the content.
            case 6 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-242602658, changed, -1, "com.sampledev.fjx.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:95)");
                    }
                    composer.startReplaceGroup(1653523216);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 8);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) SettingsButtonContent.settingsButtonIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 7, traced as EditSpaceScreen: NavigationCallback with integer 13, a jump from
            // 8 in the previous branch, with EditSpaceLambdas.nameLambda as the content.
            case 7 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1178233543, changed, -1, "com.sampledev.fjx.ui.screens.space.EditSpaceScreen.<anonymous>.<anonymous> (EditSpaceScreen.kt:81)");
                    }
                    composer.startReplaceGroup(406173782);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 13);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) EditSpaceLambdas.nameLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Button for MySpaceDetailScreen: NavigationCallback 14 with SpaceComposables.lambda$4.
            case 8 -> {
                // Same casts and skip check as every branch. This branch's trace key -905320970
                // and group key 2100449285 set it apart in traces and in the slot table.
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-905320970, changed, -1, "com.sampledev.fjx.ui.screens.space.MySpaceDetailScreen.<anonymous>.<anonymous> (MySpaceDetailScreen.kt:173)");
                    }
                    composer.startReplaceGroup(2100449285);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 14);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) SpaceComposables.lambda$4, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 9, traced as MySpacesScreen: NavigationCallback with integer 15, with
            // ComposableLambdaHolder.secondLambda as the content.
            case 9 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(763365312, changed, -1, "com.sampledev.fjx.ui.screens.space.MySpacesScreen.<anonymous>.<anonymous> (MySpacesScreen.kt:51)");
                    }
                    composer.startReplaceGroup(1932400403);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 15);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) ComposableLambdaHolder.secondLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 10, traced as SpaceContentScreen: NavigationCallback with integer 19, with
            // ComposableLambdaRegistry.lambda5 as the content.
            case 10 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1854378633, changed, -1, "com.sampledev.fjx.ui.screens.space.SpaceContentScreen.<anonymous>.<anonymous> (SpaceContentScreen.kt:131)");
                    }
                    composer.startReplaceGroup(942847565);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 19);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) ComposableLambdaRegistry.lambda5, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Button for SpaceMembersScreen: NavigationCallback 22 with backLambda.
            case 11 -> {
                // As in the other branches, the content lambda is a static field, so IconButton
                // sees the same content object each time. Only the remembered callback can change
                // identity, and only when the navigator instance does.
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1444864378, changed, -1, "com.sampledev.fjx.ui.screens.space.SpaceMembersScreen.<anonymous>.<anonymous> (SpaceMembersScreen.kt:43)");
                    }
                    composer.startReplaceGroup(2072918861);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 22);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) SpaceComposableSingletons.backLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 12, traced as CustomerServiceScreen: NavigationCallback with integer 24, with
            // CustomerServiceComposables.customerServiceIconLambda as the content.
            case 12 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-576336784, changed, -1, "com.sampledev.fjx.ui.screens.support.CustomerServiceScreen.<anonymous>.<anonymous> (CustomerServiceScreen.kt:58)");
                    }
                    composer.startReplaceGroup(-1679340230);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 24);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) CustomerServiceComposables.customerServiceIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 13, traced as WalletScreen: NavigationCallback with integer 25. The same
            // number is given to NavigateAction in renderIconButton, but the two are separate
            // classes with their own meaning for it.
            case 13 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-952792127, changed, -1, "com.sampledev.fjx.ui.screens.wallet.WalletScreen.<anonymous>.<anonymous> (WalletScreen.kt:52)");
                    }
                    composer.startReplaceGroup(1655761456);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 25);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) WalletComposables.walletIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 14, traced as WithdrawScreen: NavigationCallback with integer 27, skipping 26,
            // with WithdrawComposables.withdrawIconLambda as the content.
            case 14 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1427632560, changed, -1, "com.sampledev.fjx.ui.screens.wallet.WithdrawScreen.<anonymous>.<anonymous> (WithdrawScreen.kt:66)");
                    }
                    composer.startReplaceGroup(-482975199);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 27);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) WithdrawComposables.withdrawIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 15, traced as ChangePasswordScreen, is the last branch to build a
            // NavigationCallback, here with integer 28. From index 16 on, every branch builds a
            // NavigateAction instead.
            case 15 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1148701568, changed, -1, "com.sampledev.fjx.ui.screens.auth.ChangePasswordScreen.<anonymous>.<anonymous> (ChangePasswordScreen.kt:71)");
                    }
                    composer.startReplaceGroup(942366483);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(navigator, 28);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) ChangePasswordComposables.changePasswordIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 16, traced as ForgotPasswordScreen: NavigateAction with integer 0, with
            // BackIconContents.backIconLambda as the content. The remembered slot here holds a
            // NavigateAction, not a NavigationCallback.
            case 16 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1947524237, changed, -1, "com.sampledev.fjx.ui.screens.auth.ForgotPasswordScreen.<anonymous>.<anonymous> (ForgotPasswordScreen.kt:53)");
                    }
                    composer.startReplaceGroup(-999542266);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigateAction(navigator, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) BackIconContents.backIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 17, traced as SetPasswordScreen: NavigateAction with integer 1, with
            // ButtonLabelContent.buttonLabelIconLambda as the content.
            case 17 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(371014246, changed, -1, "com.sampledev.fjx.ui.screens.auth.SetPasswordScreen.<anonymous>.<anonymous> (SetPasswordScreen.kt:69)");
                    }
                    composer.startReplaceGroup(-844753897);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigateAction(navigator, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) ButtonLabelContent.buttonLabelIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 18, traced as ContactUnlocksScreen: NavigateAction with integer 5, with
            // ContactUnlocksComposables.contactUnlocksIconLambda as the content.
            case 18 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-848204188, changed, -1, "com.sampledev.fjx.ui.screens.creator.ContactUnlocksScreen.<anonymous>.<anonymous> (ContactUnlocksScreen.kt:77)");
                    }
                    composer.startReplaceGroup(2046078819);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigateAction(navigator, 5);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) ContactUnlocksComposables.contactUnlocksIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 19, traced as CreateSpaceScreen: NavigateAction with integer 6, with
            // CreateSpaceComposables.lambda4 as the content.
            case 19 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-605535813, changed, -1, "com.sampledev.fjx.ui.screens.creator.CreateSpaceScreen.<anonymous>.<anonymous> (CreateSpaceScreen.kt:104)");
                    }
                    composer.startReplaceGroup(1763597034);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigateAction(navigator, 6);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) CreateSpaceComposables.lambda4, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 20, traced as CreatorApplyScreen: NavigateAction with integer 8, with
            // CreatorApplyComposables.lambda2 as the content.
            case 20 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-598751311, changed, -1, "com.sampledev.fjx.ui.screens.creator.CreatorApplyScreen.<anonymous>.<anonymous> (CreatorApplyScreen.kt:74)");
                    }
                    composer.startReplaceGroup(-917742890);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigateAction(navigator, 8);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) CreatorApplyComposables.lambda2, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 21, traced as CreatorProfileScreen: NavigateAction with integer 10, with
            // ProfileComposables.lambda1 as the content.
            case 21 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(393751158, changed, -1, "com.sampledev.fjx.ui.screens.creator.CreatorProfileScreen.<anonymous>.<anonymous> (CreatorProfileScreen.kt:84)");
                    }
                    composer.startReplaceGroup(1658947121);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigateAction(navigator, 10);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) ProfileComposables.lambda1, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 22, traced as EditContentScreen: NavigateAction with integer 11, with
            // EditContentComposables.lambda2 as the content.
            case 22 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-543735655, changed, -1, "com.sampledev.fjx.ui.screens.creator.EditContentScreen.<anonymous>.<anonymous> (EditContentScreen.kt:71)");
                    }
                    composer.startReplaceGroup(1223728239);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigateAction(navigator, 11);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) EditContentComposables.lambda2, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 23, traced as DetailScreen: NavigateAction with integer 12, with
            // DetailComposables.detailIconLambda as the content.
            case 23 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1667213807, changed, -1, "com.sampledev.fjx.ui.screens.detail.DetailScreen.<anonymous>.<anonymous> (DetailScreen.kt:104)");
                    }
                    composer.startReplaceGroup(-1734290512);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigateAction(navigator, 12);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) DetailComposables.detailIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 24, traced as FollowListScreen: NavigateAction with integer 13, with
            // FollowButtonContent.followButtonIconLambda as the content.
            case 24 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(783171724, changed, -1, "com.sampledev.fjx.ui.screens.follow.FollowListScreen.<anonymous>.<anonymous> (FollowListScreen.kt:75)");
                    }
                    composer.startReplaceGroup(-1936786098);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigateAction(navigator, 13);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) FollowButtonContent.followButtonIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 25, traced as EditProfileScreen: NavigateAction with integer 18, with
            // LoadingFooterContent.loadingFooterIconLambda as the content slot.
            case 25 -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1957855573, changed, -1, "com.sampledev.fjx.ui.screens.mine.EditProfileScreen.<anonymous>.<anonymous> (EditProfileScreen.kt:63)");
                    }
                    composer.startReplaceGroup(1642499510);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigateAction(navigator, 18);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) LoadingFooterContent.loadingFooterIconLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
            // Index 26 runs the same sequence through renderIconButton, traced as
            // UnlockedContactsScreen, with NavigateAction 25 and
            // AgePickerContents.agePickerIconLambda. The helper returns Unit.INSTANCE, which is
            // yielded here.
            case 26 -> {
                yield renderIconButton(composerArg, changedArg);
            }
            // Catches every index not matched above, including 27, larger values and negatives,
            // and renders the button traced as NotificationsScreen. A mistyped index therefore
            // produces this button rather than an error.
            default -> {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1358545448, changed, -1, "com.sampledev.fjx.ui.screens.notification.NotificationsScreen.<anonymous>.<anonymous> (NotificationsScreen.kt:61)");
                    }
                    composer.startReplaceGroup(-280522089);
                    AppNavigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        // NavigateAction with integer 26 is the highest number given to
                        // NavigateAction in this class. Like the other branches, it is rebuilt
                        // only when the navigator instance changes.
                        remembered = new NavigateAction(navigator, 26);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    // The content is ComposableLambdas.topBarLambda from the notifications UI
                    // package. The defaults mask 30 and flags 196608 match every other branch.
                    IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) ComposableLambdas.topBarLambda, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                yield Unit.INSTANCE;
            }
        };
    }
}
