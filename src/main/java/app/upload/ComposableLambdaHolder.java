/*
 * Holds composable lambdas created once at class load, each wrapping DialogButtonContent or
 * DialogTextContent content under a fixed key with tracking off; buttonLabel feeds branch 0 of
 * ComposableContentLambda.
 */
package app.upload;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda buttonLabel = ComposableLambdaKt.composableLambdaInstance(500499998, false, DialogButtonContent.conflictLogin);
    public static final ComposableLambda title = ComposableLambdaKt.composableLambdaInstance(1484229541, false, DialogTextContent.conflictLoginTitle);
    public static final ComposableLambda message = ComposableLambdaKt.composableLambdaInstance(1519053478, false, DialogTextContent.conflictLoginMessage);
}
