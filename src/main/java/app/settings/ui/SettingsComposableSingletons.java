/*
 * Builds the Settings screen's shared composable lambda around AuthFieldsKt.instance once, when
 * the class is initialized, with tracking off so callers reuse it.
 */
package app.settings.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* Composable lambda singletons of the Settings screen. */
public abstract class SettingsComposableSingletons {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1761430066, false, AuthFieldsKt.instance);
}
