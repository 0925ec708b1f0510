/*
 * Holds six composable lambdas for the create-space screen, built once when the class loads. Each
 * one wraps a shared lambda object and is given a fixed numeric key.
 */
package app.ui.creator;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.screens.PasswordFieldHandler;

/**
 * Abstract with only static fields, so it is never instantiated. It serves only as a holder for
 * the lambdas.
 */
public abstract class CreateSpaceComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1257690257, false, AboutScreenLambda.createSpaceLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1817703092, false, PasswordFieldHandler.createSpaceLambda2);
    /**
     * Used as the top-bar title by CreateSpaceTopBar.
     */
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-132300163, false, HeaderLambda.INSTANCE);
    /**
     * Wraps CreateSpaceBackIcon. Its key equals the trace key inside that class.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1279404222, false, CreateSpaceBackIcon.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1401080786, false, PasswordFieldHandler.createSpaceLambda5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1128811799, false, PasswordFieldHandler.createSpaceLambda6);
}
