/*
 * Creates five shared ComposableLambda objects during class initialization, each wrapping a
 * content body from PurchaseNoticeLambda, PreviewItems, PreviewDialogs or PreviewSheets, so every
 * use reads the same instance.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdas {
   public static final ComposableLambda emptyStateContent;
   public static final ComposableLambda listItemContent;
   public static final ComposableLambda chipContent;
   public static final ComposableLambda dialogContent;
   public static final ComposableLambda sheetContent;

   static {
      // Unlike the others, this wrapper holds the PurchaseNoticeLambda singleton rather than a
      // field of a preview holder. All five are created with false as the tracked argument.
      emptyStateContent = ComposableLambdaKt.composableLambdaInstance(-2083250679, false, PurchaseNoticeLambda.INSTANCE);
      listItemContent = ComposableLambdaKt.composableLambdaInstance(-941418485, false, PreviewItems.listItemContent);
      chipContent = ComposableLambdaKt.composableLambdaInstance(1787917428, false, PreviewItems.chipContent);
      dialogContent = ComposableLambdaKt.composableLambdaInstance(1388171542, false, PreviewDialogs.dialogContent);
      sheetContent = ComposableLambdaKt.composableLambdaInstance(380908130, false, PreviewSheets.sheetContent);
   }
}
