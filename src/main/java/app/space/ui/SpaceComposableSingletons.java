/*
 * Holds four composable lambdas, each created once when the class loads and each wrapping a shared
 * body under a fixed key.
 */
package app.space.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SpaceComposableSingletons {

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-825651793, false, MySpacesComposables.membersContent);
    /**
     * SpaceMembersScaffold uses this lambda as its top app bar title.
     */
    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(340538884, false, SpaceMembersTitleLambda.INSTANCE);
    /**
     * Its key matches the trace key in BackIconComposable.
     */
    public static final ComposableLambda backLambda = ComposableLambdaKt.composableLambdaInstance(1153701859, false, BackIconComposable.instance);
    public static final ComposableLambda sheetLambda = ComposableLambdaKt.composableLambdaInstance(1592689953, false, SpaceMembersSpacerLambdaKt.getSpaceMembersSpacerLambda());
}
