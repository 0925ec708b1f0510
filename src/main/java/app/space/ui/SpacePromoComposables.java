/*
 * Holds a single composable lambda for the back-arrow icon, created once and keyed with
 * ArrowBackIconComposable's trace key.
 */
package app.space.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SpacePromoComposables {

    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(300779310, false, ArrowBackIconComposable.instance);
}
