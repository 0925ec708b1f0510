/*
 * Holds seven composable lambda singletons for the edit-space screen. Each is created once at
 * class load by composableLambdaInstance, with a fixed integer key and tracking off, and wraps a
 * shared content object.
 */
package app.space.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EditSpaceLambdas {
    /**
     * This key equals the id that EditSpaceTitleLambda passes to traceEventStart.
     */
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-1768600183, false, EditSpaceTitleLambda.INSTANCE);
    public static final ComposableLambda nameLambda = ComposableLambdaKt.composableLambdaInstance(-184482614, false, EditSpaceNameContent.INSTANCE);
    /**
     * Save, cancel and delete each wrap a different content object from EditSpaceActionContent.
     */
    public static final ComposableLambda saveLambda = ComposableLambdaKt.composableLambdaInstance(-1621374045, false, EditSpaceActionContent.saveContent);
    public static final ComposableLambda cancelLambda = ComposableLambdaKt.composableLambdaInstance(-1697212606, false, EditSpaceActionContent.cancelContent);
    public static final ComposableLambda deleteLambda = ComposableLambdaKt.composableLambdaInstance(-1773051167, false, EditSpaceActionContent.deleteContent);
    public static final ComposableLambda coverLambda = ComposableLambdaKt.composableLambdaInstance(1611036386, false, EditSpaceCoverContent.INSTANCE);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(318480028, false, DeleteIconContent.INSTANCE);
}
