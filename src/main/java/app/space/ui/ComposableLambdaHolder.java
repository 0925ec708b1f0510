/*
 * Builds three shared composable lambdas once, when the class loads, around the title text, back
 * icon and add icon bodies. Each field pairs a fixed key with its body and passes false as the
 * tracked flag.
 */
package app.space.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(1579412542, false, TitleTextLambda.INSTANCE);

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1928357021, false, MySpacesBackIconLambda.INSTANCE);

    /**
     * Key -1588567316 is also the one MySpacesAddIconLambda reports when it starts a trace, so the
     * two numbers must change together.
     */
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-1588567316, false, MySpacesAddIconLambda.instance);
}
