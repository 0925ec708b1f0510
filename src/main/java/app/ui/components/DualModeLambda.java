/*
 * Holds the full argument list of one PurchaseForm call plus two changed-flag words, and replays
 * that call when invoked with a Composer as the first argument and an Integer as the second. The
 * mode field picks a switch branch, but mode 0 and every other value make the same call with the
 * same arguments, so the result does not depend on it. Each branch returns Unit after the call.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class DualModeLambda implements Function2 {
   public final int mode;
   public final boolean enabled;
   public final String title;
   public final int count;
   public final boolean visible;
   public final String subtitle;
   public final boolean selected;
   public final String description;
   public final boolean loading;
   public final Function0 onClick;
   public final Function0 onDismiss;
   public final Function1 onValueChange;
   public final Function4 content;
   public final Function1 onResult;
   /**
    * This is the first flag word; invoke sets its bit 0 before passing it through
    * updateChangedFlags.
    */
   public final int changedFlags;
   /**
    * This is the second flag word; invoke passes it through updateChangedFlags without adding any
    * bit.
    */
   public final int changedFlags1;

   /**
    * mode is the last parameter but is assigned first. The other arguments go into fields of the
    * same name with no checks, so nulls are stored as given.
    */
   public DualModeLambda(
           boolean enabled,
           String title,
           int count,
           boolean visible,
           String subtitle,
           boolean selected,
           String description,
           boolean loading,
           Function0 onClick,
           Function0 onDismiss,
           Function1 onValueChange,
           Function4 content,
           Function1 onResult,
           int changedFlags,
           int changedFlags1,
           int mode
   ) {
      this.mode = mode;
      this.enabled = enabled;
      this.title = title;
      this.count = count;
      this.visible = visible;
      this.subtitle = subtitle;
      this.selected = selected;
      this.description = description;
      this.loading = loading;
      this.onClick = onClick;
      this.onDismiss = onDismiss;
      this.onValueChange = onValueChange;
      this.content = content;
      this.onResult = onResult;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      // The cast throws ClassCastException if the first argument is not a Composer.
      Composer composer = (Composer)o;
      switch(this.mode) {
         case 0:
            ((Integer)o1).getClass();
            // The Integer cast above only checks the type of the second argument; its value is not
            // used. PurchaseForm gets changedFlags with bit 0 set, so 0b0100 becomes 0b0101 before
            // updateChangedFlags, and gets changedFlags1 with nothing added.
            WeChatPurchaseModalKt.PurchaseForm(this.enabled, this.title, this.count, this.visible, this.subtitle, this.selected, this.description, this.loading, this.onClick, this.onDismiss, this.onValueChange, this.content, this.onResult, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1));
            return Unit.INSTANCE;
         default:
            ((Integer)o1).getClass();
            WeChatPurchaseModalKt.PurchaseForm(this.enabled, this.title, this.count, this.visible, this.subtitle, this.selected, this.description, this.loading, this.onClick, this.onDismiss, this.onValueChange, this.content, this.onResult, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1));
            return Unit.INSTANCE;
      }
   }
}
