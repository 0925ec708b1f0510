/*
 * Renders one clickable button for one of several screens, chosen by variant, around a single
 * MutableState shared with the click handler and sometimes with the content. Every branch takes
 * the same path. It skips when the composer allows. Otherwise it opens a replace group, fetches
 * the click handler from the composer's remembered slot or creates it there, closes the group, and
 * emits a TextButton or IconButton with that handler. Variants 2, 3 and 6 emit icon buttons whose
 * icon lambdas receive the same state as the handler.
 */
package app.settings.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.DialogToggle;

import app.space.ui.ComposableLambdaRegistry;

import app.ui.creator.UnlockItemButtonContent;

import app.ui.mine.MineActionHandler;

import app.ui.mine.MineButtonContent;

import auth.ChangePasswordVisibilityIcon;

import auth.PasswordVisibilityIcon;

import follow.FollowButtonContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import login.LoginPasswordVisibilityIcon;

import notifications.ui.ComposableLambdas;

/* Dialog and password-field buttons that toggle a state; variant selects the screen. */
public final class ActionButtonLambda implements Function2 {
    /**
     * 0 to 7 each pick a screen's button; any other value, negative or larger, falls through to
     * the notifications button in the default branch.
     */
    public final int variant;
    /**
     * This class only passes it on to handlers and content lambdas; it never reads or writes the
     * value itself.
     */
    public final MutableState state;

    /**
     * The state comes first and the variant second, the reverse of the field order.
     */
    public ActionButtonLambda(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The fields are copied into locals once. Each branch then casts the two arguments Compose
        // supplies, the composer and the changed mask.
        int i = this.variant;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // With the low two bits at 2 and a skipping composer, skipToGroupEnd reuses the
                // last output. Calling neither it nor the body would leave the slot table out of
                // step. Every branch repeats this check.
                if ((iIntValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The start and end trace calls share the same guard so they pair up.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-592081151, iIntValue, -1, "com.example.fjx.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:207)");
                    }
                    // The replace group brackets only the remembered handler. Its start and end
                    // must balance or later slot reads shift. Each branch uses a different key, so
                    // the branches' slots never collide.
                    composer.startReplaceGroup(2074056693);
                    Object objRememberedValue = composer.rememberedValue();
                    // On first composition the slot holds the Empty sentinel, so a DialogToggle
                    // over the state is built and stored. Later recompositions find that same
                    // instance, and TextButton receives an unchanged onClick.
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new DialogToggle(mutableState, 3);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    Function0 function02 = (Function0) objRememberedValue;
                    composer.endReplaceGroup();
                    // The content is a remembered composable lambda over a FooterContent built
                    // from the same state, so the click handler and the label share one source.
                    ButtonKt.TextButton(function02, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1108204610, true, new FooterContent(mutableState, 0), composer, 54), composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Every branch returns Unit, which is what a composable Function2 must return.
                return Unit.INSTANCE;
            case 1:
                // Space content screen: same remember pattern with its own DialogToggle selector.
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2111957430, iIntValue2, -1, "com.example.fjx.ui.screens.space.SpaceContentScreen.<anonymous> (SpaceContentScreen.kt:119)");
                    }
                    composer2.startReplaceGroup(1629966185);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new DialogToggle(mutableState, 10);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    Function0 function04 = (Function0) objRememberedValue2;
                    composer2.endReplaceGroup();
                    // The content is read from a shared static field instead of being built here,
                    // so no rememberComposableLambda call or state is needed for it.
                    ButtonKt.TextButton(function04, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaRegistry.lambda2, composer2, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                // Change-password field: clicking runs the remembered DialogToggle, and the icon
                // lambda is built from the same state, so the toggle and the icon are tied to one
                // value.
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if ((iIntValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-582619044, iIntValue3, -1, "com.example.fjx.ui.screens.auth.PasswordField.<anonymous>.<anonymous> (ChangePasswordScreen.kt:243)");
                    }
                    composer3.startReplaceGroup(-784432299);
                    Object objRememberedValue3 = composer3.rememberedValue();
                    if (objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new DialogToggle(mutableState, 17);
                        composer3.updateRememberedValue(objRememberedValue3);
                    }
                    Function0 function06 = (Function0) objRememberedValue3;
                    composer3.endReplaceGroup();
                    // The icon lambda is remembered under its own key, separate from the handler's
                    // replace group, so each keeps its own slot.
                    IconButtonKt.IconButton(function06, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-87257159, true, new ChangePasswordVisibilityIcon(mutableState), composer3, 54), composer3, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                // Forgot-password field: same icon-button shape as variant 2, with its own group
                // key, toggle selector and PasswordVisibilityIcon for the icon.
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Number) obj2).intValue();
                if ((iIntValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-602041015, iIntValue4, -1, "com.example.fjx.ui.screens.auth.PasswordField.<anonymous>.<anonymous> (ForgotPasswordScreen.kt:324)");
                    }
                    composer4.startReplaceGroup(-784278443);
                    Object objRememberedValue4 = composer4.rememberedValue();
                    if (objRememberedValue4 == Composer.Companion.getEmpty()) {
                        objRememberedValue4 = new DialogToggle(mutableState, 18);
                        composer4.updateRememberedValue(objRememberedValue4);
                    }
                    Function0 function08 = (Function0) objRememberedValue4;
                    composer4.endReplaceGroup();
                    IconButtonKt.IconButton(function08, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-106679130, true, new PasswordVisibilityIcon(mutableState), composer4, 54), composer4, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                // Contact-unlock item: a text button whose content is the shared
                // UnlockItemButtonContent lambda.
                Composer composer5 = (Composer) obj;
                int iIntValue5 = ((Number) obj2).intValue();
                if ((iIntValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1916521167, iIntValue5, -1, "com.example.fjx.ui.screens.creator.UnlockItem.<anonymous> (ContactUnlocksScreen.kt:248)");
                    }
                    composer5.startReplaceGroup(980970397);
                    Object objRememberedValue5 = composer5.rememberedValue();
                    if (objRememberedValue5 == Composer.Companion.getEmpty()) {
                        objRememberedValue5 = new DialogToggle(mutableState, 20);
                        composer5.updateRememberedValue(objRememberedValue5);
                    }
                    Function0 function010 = (Function0) objRememberedValue5;
                    composer5.endReplaceGroup();
                    ButtonKt.TextButton(function010, null, false, null, null, null, null, null, null, (Function3) UnlockItemButtonContent.lambda1, composer5, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 5:
                // Follow list: a text button whose content comes from FollowButtonContent.
                Composer composer6 = (Composer) obj;
                int iIntValue6 = ((Number) obj2).intValue();
                if ((iIntValue6 & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1033188243, iIntValue6, -1, "com.example.fjx.ui.screens.follow.FollowListScreen.<anonymous>.<anonymous> (FollowListScreen.kt:179)");
                    }
                    composer6.startReplaceGroup(-1936646261);
                    Object objRememberedValue6 = composer6.rememberedValue();
                    if (objRememberedValue6 == Composer.Companion.getEmpty()) {
                        objRememberedValue6 = new DialogToggle(mutableState, 25);
                        composer6.updateRememberedValue(objRememberedValue6);
                    }
                    Function0 function012 = (Function0) objRememberedValue6;
                    composer6.endReplaceGroup();
                    ButtonKt.TextButton(function012, null, false, null, null, null, null, null, null, (Function3) FollowButtonContent.lambda2, composer6, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 6:
                // Login screen's password field: an icon button whose icon lambda gets the same
                // state as the remembered toggle.
                Composer composer7 = (Composer) obj;
                int iIntValue7 = ((Number) obj2).intValue();
                if ((iIntValue7 & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-594564468, iIntValue7, -1, "com.example.fjx.ui.screens.login.LoginScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:235)");
                    }
                    composer7.startReplaceGroup(-1171784919);
                    Object objRememberedValue7 = composer7.rememberedValue();
                    if (objRememberedValue7 == Composer.Companion.getEmpty()) {
                        objRememberedValue7 = new DialogToggle(mutableState, 26);
                        composer7.updateRememberedValue(objRememberedValue7);
                    }
                    Function0 function014 = (Function0) objRememberedValue7;
                    composer7.endReplaceGroup();
                    IconButtonKt.IconButton(function014, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(961798799, true, new LoginPasswordVisibilityIcon(mutableState), composer7, 54), composer7, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 7:
                // Mine screen: the handler here is a MineActionHandler instead of a DialogToggle.
                // It is cast inline rather than first stored in a local.
                Composer composer8 = (Composer) obj;
                int iIntValue8 = ((Number) obj2).intValue();
                if ((iIntValue8 & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-101995936, iIntValue8, -1, "com.example.fjx.ui.screens.mine.MineScreen.<anonymous> (MineScreen.kt:327)");
                    }
                    composer8.startReplaceGroup(-1128673454);
                    Object objRememberedValue8 = composer8.rememberedValue();
                    if (objRememberedValue8 == Composer.Companion.getEmpty()) {
                        objRememberedValue8 = new MineActionHandler(mutableState, 1);
                        composer8.updateRememberedValue(objRememberedValue8);
                    }
                    // The group closes before the button is emitted, so it holds only the
                    // remembered handler and the button's own groups follow it.
                    composer8.endReplaceGroup();
                    ButtonKt.TextButton((Function0) objRememberedValue8, null, false, null, null, null, null, null, null, (Function3) MineButtonContent.lambda1, composer8, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Reached by every variant not matched above: the notifications screen's text
                // button, with a MineActionHandler handler and content from
                // ComposableLambdas.lambda1.
                Composer composer9 = (Composer) obj;
                int iIntValue9 = ((Number) obj2).intValue();
                if ((iIntValue9 & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1359805323, iIntValue9, -1, "com.example.fjx.ui.screens.notification.NotificationsScreen.<anonymous> (NotificationsScreen.kt:168)");
                    }
                    composer9.startReplaceGroup(-606840557);
                    Object objRememberedValue9 = composer9.rememberedValue();
                    if (objRememberedValue9 == Composer.Companion.getEmpty()) {
                        objRememberedValue9 = new MineActionHandler(mutableState, 4);
                        composer9.updateRememberedValue(objRememberedValue9);
                    }
                    composer9.endReplaceGroup();
                    ButtonKt.TextButton((Function0) objRememberedValue9, null, false, null, null, null, null, null, null, (Function3) ComposableLambdas.lambda1, composer9, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
