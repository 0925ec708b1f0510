/*
 * Builds the creator profile screen's composable lambdas once, at class load. Each one wraps a
 * shared lambda object under a fixed numeric key.
 */
package app.ui.creator;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract static holder, used only for its fields.
 */
public abstract class ProfileComposables {
    /**
     * Back-arrow icon lambda. Its key matches the trace key in CreatorProfileBackIcon.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(489584339, false, CreatorProfileBackIcon.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1886951029, false, CreatorWorksHeader.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1240286801, false, EmptyWorksPlaceholder.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1340558388, false, GridSpacerItem.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1382190815, false, SectionSubtitleLambda.INSTANCE);
}
