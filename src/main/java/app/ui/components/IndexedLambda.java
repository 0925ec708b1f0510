/*
 * Stores the five arguments of one ConfirmStage call plus a flag word, and replays that call when
 * given a Composer and an Integer, returning Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedLambda implements Function2 {
   public final int previewIndex;
   public final boolean className;
   public final boolean value;
   public final Function1 onItemClick;
   public final Function0 normalizedIndex;
   /**
    * This value is used only as the changed-flag word: invoke sets its bit 0 and passes it through
    * updateChangedFlags, so 2 becomes 3.
    */
   public final int totalItems;

   public IndexedLambda(int previewIndex, boolean className, boolean value, Function1 onItemClick, Function0 normalizedIndex, int totalItems) {
      this.previewIndex = previewIndex;
      this.className = className;
      this.value = value;
      this.onItemClick = onItemClick;
      this.normalizedIndex = normalizedIndex;
      this.totalItems = totalItems;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer)o;
      ((Integer)o1).intValue();
      // The intValue call above throws NullPointerException when the second argument is null; the
      // int itself is discarded.
      WeChatPurchaseModalKt.ConfirmStage(this.previewIndex, this.className, this.value, this.onItemClick, this.normalizedIndex, composer, RecomposeScopeImplKt.updateChangedFlags(this.totalItems | 1));
      return Unit.INSTANCE;
   }
}
