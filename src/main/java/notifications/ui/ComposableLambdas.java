/*
 * Holds eight composable lambdas, each built once when the class initialises. Each is built with
 * composableLambdaInstance from a fixed integer key, tracking off, and a body object taken from
 * AboutScreenRestartLambda, InfoRowRestartLambda or AboutScreenLambda.
 */
package notifications.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    /**
     * The integer is the group key Compose uses for this lambda, so keep each key stable. Passing
     * false turns off tracking, which suits a lambda that is created once and never updated.
     */
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-1035048123, false, AboutScreenRestartLambda.INSTANCE);
    public static final ComposableLambda listItemLambda = ComposableLambdaKt.composableLambdaInstance(791115897, false, InfoRowRestartLambda.listItem);
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-1125299102, false, InfoRowRestartLambda.emptyState);
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-914297004, false, InfoRowRestartLambda.dialog);
    public static final ComposableLambda actionLambda = ComposableLambdaKt.composableLambdaInstance(-343056848, false, InfoRowRestartLambda.action);
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(305535922, false, InfoRowRestartLambda.content);
    public static final ComposableLambda actionsLambda = ComposableLambdaKt.composableLambdaInstance(-711212553, false, AboutScreenLambda.actions);
    public static final ComposableLambda screenLambda = ComposableLambdaKt.composableLambdaInstance(1760567480, false, AboutScreenLambda.screen);
}
