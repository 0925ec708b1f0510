/*
 * Captures the arguments of one ListContent call (expanded flag, item list, selected index, click
 * callback) and replays that call with the Composer passed to invoke. mode picks a switch branch,
 * yet branch 0 and the default branch make the same call, so any mode value gives the same result.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import list.ListContentKt;

public final class ListLambda implements Function2 {
   public final int mode;
   public final boolean expanded;
   /**
    * This field holds the list reference as given, so the replayed call sees any later change made
    * to that same list.
    */
   public final List items;
   public final int selectedIndex;
   public final Function0 onClick;
   public final int changedFlags;

   /**
    * mode is passed last but stored first, and no argument is checked.
    */
   public ListLambda(boolean expanded, List items, int selectedIndex, Function0 onClick, int changedFlags, int mode) {
      this.mode = mode;
      this.expanded = expanded;
      this.items = items;
      this.selectedIndex = selectedIndex;
      this.onClick = onClick;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch(this.mode) {
         case 0: {
            Composer composer = (Composer)o;
            ((Integer)o1).getClass();
            // changedFlags gets bit 0 set before updateChangedFlags; for example, 6 becomes 7.
            ListContentKt.ListContent(this.expanded, this.items, this.selectedIndex, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)o;
            ((Integer)o1).getClass();
            ListContentKt.ListContent(this.expanded, this.items, this.selectedIndex, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         }
      }
   }
}
