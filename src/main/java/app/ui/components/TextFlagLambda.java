/*
 * Replays one NoticeText call with the stored text and enabled flag, using the Composer passed to
 * invoke.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFlagLambda implements Function2 {
   public final String text;
   public final boolean enabled;
   public final int changedFlags;
   public final int defaultFlags;

   /**
    * Here enabled comes last, after the two flag words, but NoticeText takes it right after text.
    */
   public TextFlagLambda(String text, int changedFlags, int defaultFlags, boolean enabled) {
      this.text = text;
      this.enabled = enabled;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer)o;
      ((Integer)o1).getClass();
      // Only changedFlags gains bit 0; defaultFlags is passed through unchanged.
      WeChatPurchaseModalKt.NoticeText(
         this.text,
         this.enabled,
         composer,
         RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
         this.defaultFlags
      );
      return Unit.INSTANCE;
   }
}
