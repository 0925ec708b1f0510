/*
 * Supplies composable slot content for several dialogs and screens through one Function2 class,
 * where a selector chosen at construction picks the branch and a captured object feeds it. Compose
 * calls invoke with a Composer and an int of change flags. Each branch either skips, or emits its
 * UI between optional trace events. Branches 0, 1, 2 and 4 remember a click action keyed on the
 * captured object and hand it to a button with a shared static label or icon. Branches 3 and 5
 * build a prompt from a nickname, branch 6 hosts a snackbar, and the default branch is a text
 * button with a custom content color.
 */
package app.upload;

import app.compose.bridge.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import app.compose.bridge.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;

import com.quavaro.fjx.data.api.ContactUnlockItem;
import com.quavaro.fjx.data.model.FollowUser;
import com.quavaro.fjx.ui.screens.auth.ForgotPasswordViewModel;
import com.quavaro.fjx.ui.screens.creator.CreateSpaceViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import auth.ForgotPasswordAction;

import app.ui.creator.CreateSpaceErrorAction;

import auth.BackIconContents;

import app.ui.creator.CreateSpaceComposables;

import app.ui.mine.AgePickerContents;

public final class ComposableContentLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 through 6 have their own cases, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int selector;
    /**
     * Each branch casts this to the type it expects, so a value that does not match the selector
     * throws ClassCastException on the first invoke; branches 3 and 5 call a getter on it, so null
     * fails there.
     */
    public final Object captured;

    /**
     * Takes the captured object first and the selector second, the reverse of the field order.
     */
    public ComposableContentLambda(Object obj, int i) {
        this.selector = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body runs unless the low two flag bits equal 2 and the composer allows
                // skipping; for example, flags 2 with skipping on go to skipToGroupEnd, while
                // flags 3 or 0 always run the body.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Tracing is opened only while a trace is in progress, and traceEventEnd below
                    // is guarded by the same check so start and end stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1344933793, intValue, -1, "com.quavaro.fjx.util.ConflictLoginDialog.<anonymous> (ConflictLoginHandler.kt:124)");
                    }
                    ConflictLoginHandler conflictLoginHandler = (ConflictLoginHandler) this.captured;
                    // Brackets the remembered click action in its own group so that the slot read
                    // by rememberedValue belongs to this call site.
                    composer.startReplaceGroup(-1412134892);
                    boolean changedInstance = composer.changedInstance(conflictLoginHandler);
                    Object rememberedValue = composer.rememberedValue();
                    // Rebuilds the action on first composition, when the slot holds the Empty
                    // sentinel, or when the captured handler is a different instance; otherwise
                    // the stored action is reused, so TextButton keeps a stable onClick across
                    // recompositions.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new DialogDismissAction(conflictLoginHandler, 7);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    // Must pair with startReplaceGroup before the button is emitted, or the
                    // composer's group structure becomes unbalanced.
                    composer.endReplaceGroup();
                    // The label is the static ComposableLambdaHolder.buttonLabel, shared by all
                    // instances; only onClick and content are given explicitly.
                    ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaHolder.buttonLabel, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Nothing changed and skipping is allowed, so the output from the previous
                    // composition of this group is kept.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1249716747, intValue2, -1, "com.quavaro.fjx.util.UserBannedDialog.<anonymous> (UserBannedHandler.kt:101)");
                    }
                    UserBannedHandler userBannedHandler = (UserBannedHandler) this.captured;
                    composer2.startReplaceGroup(1343049100);
                    boolean changedInstance2 = composer2.changedInstance(userBannedHandler);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Uses the same remember pattern as branch 0, keyed on the captured
                        // UserBannedHandler, with the DialogDismissAction built with 8 instead of
                        // 7.
                        rememberedValue2 = new DialogDismissAction(userBannedHandler, 8);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function0 function02 = (Function0) rememberedValue2;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(function02, null, false, null, null, null, null, null, null, (Function3) UserBannedLambdaHolder.buttonLabel, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(708555758, intValue3, -1, "com.quavaro.fjx.ui.screens.auth.ForgotPasswordScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ForgotPasswordScreen.kt:110)");
                    }
                    ForgotPasswordViewModel forgotPasswordViewModel = (ForgotPasswordViewModel) this.captured;
                    composer3.startReplaceGroup(1665145280);
                    boolean changedInstance3 = composer3.changedInstance(forgotPasswordViewModel);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // ForgotPasswordAction receives the view model and 2, and the result
                        // becomes the IconButton's onClick.
                        rememberedValue3 = new ForgotPasswordAction(forgotPasswordViewModel, 2);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    Function0 function03 = (Function0) rememberedValue3;
                    composer3.endReplaceGroup();
                    // The content is the shared static back icon; every other IconButton parameter
                    // is left at its default.
                    IconButtonKt.IconButton(function03, null, false, null, null, (Function2) BackIconContents.backIcon, composer3, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(266857204, intValue4, -1, "com.quavaro.fjx.ui.screens.creator.UnlockItem.<anonymous> (ContactUnlocksScreen.kt:234)");
                    }
                    String str = ((ContactUnlockItem) this.captured).getUserNickname();
                    // A null nickname falls back to a generic "this user", so the prompt reads:
                    // confirm that user X was added as a friend, with no further automatic refund
                    // after confirming.
                    if (str == null) {
                        str = "该用户";
                    }
                    // The sentence is concatenated on each run of the branch and is the only
                    // explicit Text argument; all style parameters keep their defaults.
                    TextKt.Text__4IGK_g("确认已添加用户 " + str + " 为好友？确认后将不再自动退款。", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-597145746, intValue5, -1, "com.quavaro.fjx.ui.screens.creator.CreateSpaceScreen.<anonymous> (CreateSpaceScreen.kt:91)");
                    }
                    CreateSpaceViewModel createSpaceViewModel = (CreateSpaceViewModel) this.captured;
                    composer5.startReplaceGroup(272872613);
                    boolean changedInstance4 = composer5.changedInstance(createSpaceViewModel);
                    Object rememberedValue4 = composer5.rememberedValue();
                    if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // CreateSpaceErrorAction wraps the view model with 1 and is remembered
                        // just as in branch 0.
                        rememberedValue4 = new CreateSpaceErrorAction(createSpaceViewModel, 1);
                        composer5.updateRememberedValue(rememberedValue4);
                    }
                    Function0 function04 = (Function0) rememberedValue4;
                    composer5.endReplaceGroup();
                    // The label is the shared static CreateSpaceComposables.lambda1.
                    ButtonKt.TextButton(function04, null, false, null, null, null, null, null, null, (Function3) CreateSpaceComposables.lambda1, composer5, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if ((intValue6 & 3) != 2 || !composer6.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2077842960, intValue6, -1, "com.quavaro.fjx.ui.screens.follow.FollowListScreen.<anonymous>.<anonymous> (FollowListScreen.kt:167)");
                    }
                    String str2 = ((FollowUser) this.captured).getNickname();
                    // A null nickname falls back to a generic "user"; for a nickname X the text
                    // asks whether to unfollow 「X」, keeping the corner brackets around the name.
                    if (str2 == null) {
                        str2 = "用户";
                    }
                    TextKt.Text__4IGK_g("确定取消关注「" + str2 + "」吗？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                if ((intValue7 & 3) != 2 || !composer7.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1337598957, intValue7, -1, "com.quavaro.fjx.ui.screens.login.LoginScreen.<anonymous> (LoginScreen.kt:153)");
                    }
                    // The captured SnackbarHostState is passed straight through, so snackbars
                    // shown on that state elsewhere appear here; nothing is remembered in this
                    // branch.
                    SnackbarHostKt.SnackbarHost((SnackbarHostState) this.captured, null, null, composer7, 6, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached for selector 7 and any other value outside 0 to 6, and requires captured to
            // be a Function0.
            default:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Number) obj2).intValue();
                if ((intValue8 & 3) != 2 || !composer8.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1564800694, intValue8, -1, "com.quavaro.fjx.ui.screens.mine.ModernAgePickerDialog.<anonymous> (EditProfileScreen.kt:467)");
                    }
                    // The captured Function0 is the onClick as is, with no remember step; the
                    // button colors set only the content color to a fixed ARGB value and pass 0L
                    // for the other colors.
                    ButtonKt.TextButton((Function0) this.captured, null, false, null, ButtonDefaults.INSTANCE.textButtonColors_ro_MJ88(0L, ColorKt.Color(4285231744L), 0L, 0L, composer8, (ButtonDefaults.$stable << 12) | 48, 13), null, null, null, null, (Function3) AgePickerContents.cancelButtonLabel, composer8, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
