/*
 * Holds twelve static ComposableLambda singletons, each built once by composableLambdaInstance
 * from a body function with a fixed key and tracking off. Screens read these fields, for example
 * the detail top bar reads lambda$3 as its title and the outlined button reads lambda$2 as its
 * content, so they share one lambda instead of creating a new one per composition.
 */
package app.space.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Singleton composable lambdas of the space detail screen.
public abstract class SpaceComposables {

    /**
     * Unlike most fields, this one and lambda$10 get their body from a getter call rather than an
     * INSTANCE field.
     */
    public static final ComposableLambda lambda$1 = ComposableLambdaKt.composableLambdaInstance(2017758619, false, DeleteButtonLambdaKt.getDeleteButtonLambda());
    public static final ComposableLambda lambda$2 = ComposableLambdaKt.composableLambdaInstance(-1645082601, false, CancelButtonContent.INSTANCE);
    public static final ComposableLambda lambda$3 = ComposableLambdaKt.composableLambdaInstance(-831736392, false, MySpaceTitleComposable.instance);
    /**
     * Key 490902393 equals the key BackIconLambda passes to traceEventStart, and lambda$5 below
     * pairs -617984694 with EditIconLambda the same way.
     */
    public static final ComposableLambda lambda$4 = ComposableLambdaKt.composableLambdaInstance(490902393, false, BackIconLambda.INSTANCE);
    public static final ComposableLambda lambda$5 = ComposableLambdaKt.composableLambdaInstance(-617984694, false, EditIconLambda.INSTANCE);
    /**
     * This field and lambda$7 wrap fields of MySpacesComposables, so those fields must be
     * initialized when this class initializes.
     */
    public static final ComposableLambda lambda$6 = ComposableLambdaKt.composableLambdaInstance(-526136639, false, MySpacesComposables.lambda$1);
    public static final ComposableLambda lambda$7 = ComposableLambdaKt.composableLambdaInstance(1184311766, false, MySpacesComposables.lambda$2);
    public static final ComposableLambda lambda$8 = ComposableLambdaKt.composableLambdaInstance(1628411956, false, SpacerLazyItem.INSTANCE);
    public static final ComposableLambda lambda$9 = ComposableLambdaKt.composableLambdaInstance(327023624, false, DeleteContentLambda.INSTANCE);
    public static final ComposableLambda lambda$10 = ComposableLambdaKt.composableLambdaInstance(558692135, false, CancelButtonLambdaKt.getCancelButtonLambda());
    public static final ComposableLambda lambda$11 = ComposableLambdaKt.composableLambdaInstance(1892656993, false, CloseIconComposable.instance);

    /**
     * Built from CreateOrderContinuation.lambda$1 with key 1938494512, following the same pattern
     * as the fields above.
     */
    public static final ComposableLambda lambda$12 = ComposableLambdaKt.composableLambdaInstance(1938494512, false, CreateOrderContinuation.lambda$1);
}
