/*
 * Holds one composable lambda singleton, created at class load with a fixed key and tracking off,
 * that wraps the content from getSpaceMembersSpacerLambda.
 */
package app.space.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SpaceMembersLambdas {
    public static final ComposableLambda membersLambda = ComposableLambdaKt.composableLambdaInstance(-942278075, false, SpaceMembersSpacerLambdaKt.getSpaceMembersSpacerLambda());
}
