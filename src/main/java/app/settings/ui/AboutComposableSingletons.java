/*
 * Builds the About screen's shared composable lambdas once, when the class is initialized, each
 * wrapping a stateless singleton body under a fixed key with tracking off so every use gets the
 * same instance.
 */
package app.settings.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* Composable lambda singletons of the About screen. */
public abstract class AboutComposableSingletons {

    /**
     * Title slot that AboutTopAppBarLambda passes to the top app bar.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-720584496, false, ChangePasswordActionHandler.INSTANCE);

    /**
     * Its key matches the key ArrowBackIconLambda passes to traceEventStart.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1754458897, false, ArrowBackIconLambda.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(574809631, false, AboutScreenContent.INSTANCE);
}
