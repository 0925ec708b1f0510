/*
 * Builds three shared ComposableLambda objects once, at class initialization, each wrapping a
 * content body held by PreviewItems or PreviewIcons, so every caller reads the same instance.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ButtonLambdas {
   public static final ComposableLambda buttonContent;
   public static final ComposableLambda cardContent;
   public static final ComposableLambda iconContent;

   static {
      // Each wrapper is created with false as the tracked argument.
      buttonContent = ComposableLambdaKt.composableLambdaInstance(-1224062304, false, PreviewItems.buttonContent);
      cardContent = ComposableLambdaKt.composableLambdaInstance(-1527919839, false, PreviewItems.cardContent);
      iconContent = ComposableLambdaKt.composableLambdaInstance(-1462519160, false, PreviewIcons.iconContent);
   }
}
