/*
 * Holds four composable lambda singletons for the space screens, each created once at class load
 * with a fixed key and tracking off.
 */
package app.space.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SpaceComposableLambdas {
    /**
     * The key is the trace id that SpaceBackIconLambda reports, and the wrapped content is that
     * class's single instance.
     */
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(1823339363, false, SpaceBackIconLambda.INSTANCE);
    public static final ComposableLambda membersTitleLambda = ComposableLambdaKt.composableLambdaInstance(-986063637, false, MySpacesComposables.spaceDetailContent);
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-218404378, false, MembershipInfoCardContent.INSTANCE);
    public static final ComposableLambda listLambda = ComposableLambdaKt.composableLambdaInstance(2132414786, false, PaymentNoticeContent.instance);
}
