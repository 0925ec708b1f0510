/*
 * Keeps eight shared composable lambdas, built in declaration order when the class is first used.
 * Each pairs a fixed integer key with a body held in another class, and passes false as the
 * tracked flag. Screens can reuse these fields instead of creating the lambdas anew on each
 * composition.
 */
package app.space.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaRegistry {

    public static final ComposableLambda lambda1 =
        ComposableLambdaKt.composableLambdaInstance(-2059301265, false, MySpacesComposables.firstSpaceContentLambda);

    public static final ComposableLambda lambda2 =
        ComposableLambdaKt.composableLambdaInstance(1545834541, false, MySpacesComposables.secondSpaceContentLambda);

    /**
     * Key 1493178376 matches the trace key inside LeaveSpaceTextLambda, so the two values must be
     * changed together.
     */
    public static final ComposableLambda lambda3 =
        ComposableLambdaKt.composableLambdaInstance(1493178376, false, LeaveSpaceTextLambda.INSTANCE);

    public static final ComposableLambda lambda4 =
        ComposableLambdaKt.composableLambdaInstance(1148262631, false, AboutScreenLambda.fourthSpaceContentLambda);

    /**
     * Key 365470074 matches the trace key inside BackIconLambda2. A new key here without the same
     * change there would leave trace output pointing at a different group.
     */
    public static final ComposableLambda lambda5 =
        ComposableLambdaKt.composableLambdaInstance(365470074, false, BackIconLambda2.INSTANCE);

    public static final ComposableLambda lambda6 =
        ComposableLambdaKt.composableLambdaInstance(-971203738, false, AboutScreenLambda.sixthSpaceContentLambda);

    public static final ComposableLambda lambda7 =
        ComposableLambdaKt.composableLambdaInstance(-1860305707, false, MySpacesComposables.seventhSpaceContentLambda);

    /**
     * The last entry wraps EmptyFooterItem.INSTANCE, a shared instance like BackIconLambda2 and
     * LeaveSpaceTextLambda.
     */
    public static final ComposableLambda lambda8 =
        ComposableLambdaKt.composableLambdaInstance(1863384969, false, EmptyFooterItem.INSTANCE);
}
