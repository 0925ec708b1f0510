/*
 * Holds two composable lambdas created once at class load with tracking off; buttonLabel supplies
 * the button content for branch 1 of ComposableContentLambda.
 */
package app.upload;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UserBannedLambdaHolder {
    public static final ComposableLambda buttonLabel = ComposableLambdaKt.composableLambdaInstance(649364206, false, DialogButtonContent.userBanned);
    public static final ComposableLambda message = ComposableLambdaKt.composableLambdaInstance(80173447, false, DialogTextContent.userBannedMessage);
}
