/*
 * Builds the creator-apply screen's composable lambdas once, at class load. Each stored lambda
 * object is wrapped under a fixed numeric key.
 */
package app.ui.creator;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.screens.PasswordFieldHandler;

/**
 * Static holder only. Being abstract prevents instantiation.
 */
public abstract class CreatorApplyComposables {
    /**
     * Title lambda, passed as the title by CreatorApplyTopBar.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1481832367, false, CreatorApplyTitleLambda.INSTANCE);
    /**
     * Back-arrow icon. Its key equals the trace key in CreatorApplyBackIcon.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1247403470, false, CreatorApplyBackIcon.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1186248836, false, PasswordFieldHandler.creatorApplyLambda3);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-189135232, false, PasswordFieldHandler.creatorApplyLambda4);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1107570897, false, AboutScreenLambda.creatorApplyLambda5);
}
