/*
 * Builds the edit-content screen's four composable lambdas once, at class load. Each one wraps a
 * shared lambda object under a fixed numeric key.
 */
package app.ui.creator;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.screens.PasswordFieldHandler;

/**
 * Abstract static holder that is never instantiated.
 */
public abstract class EditContentComposables {

    /**
     * Title lambda, used by EditContentTopBar as the bar's title.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1181106583, false, EditContentTitleLambda.INSTANCE);
    /**
     * Keyboard-arrow icon. Its key equals the trace key in EditContentBackIcon.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1883177014, false, EditContentBackIcon.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1812313308, false, PasswordFieldHandler.editContentLambda3);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1055131363, false, PasswordFieldHandler.editContentLambda4);

}
