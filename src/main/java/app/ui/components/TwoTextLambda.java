/*
 * Stores the seven arguments of one SubmitStage call plus a flag word, and replays that call with
 * the Composer passed to invoke, returning Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TwoTextLambda implements Function2 {
   public final String title;
   public final String subtitle;
   public final String description;
   public final boolean symbol;
   public final Function1 toast;
   public final Function1 code;
   public final Function0 bridge;
   /**
    * This value serves only as the changed-flag word: invoke sets its bit 0, so 4 becomes 5,
    * before updateChangedFlags.
    */
   public final int handle;

   public TwoTextLambda(String title, String subtitle, String description, boolean symbol, Function1 toast, Function1 code, Function0 bridge, int handle) {
      this.title = title;
      this.subtitle = subtitle;
      this.description = description;
      this.symbol = symbol;
      this.toast = toast;
      this.code = code;
      this.bridge = bridge;
      this.handle = handle;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer)o;
      ((Integer)o1).intValue();
      // The arguments pass in field order. The intValue result above is discarded, and a null
      // second argument throws NullPointerException there.
      WeChatPurchaseModalKt.SubmitStage(this.title, this.subtitle, this.description, this.symbol, this.toast, this.code, this.bridge, composer, RecomposeScopeImplKt.updateChangedFlags(this.handle | 1));
      return Unit.INSTANCE;
   }
}
