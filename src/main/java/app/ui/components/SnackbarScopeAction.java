/*
 * A callback with no arguments that, each time it is invoked, builds a new SubmitLambda and
 * launches it in the captured scope. The SubmitLambda gets the form-filling function, six
 * MutableState holders, the purchase-start callback and the snackbar host. Unlike
 * SnackbarClickAction, this callback does not pass the scope itself to the coroutine body; it uses
 * the scope only to launch it.
 */
package app.ui.components;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class SnackbarScopeAction implements Function0 {
   public final CoroutineScope scope;
   public final Function4 populatePurchaseForm;
   public final MutableState titleState;
   public final MutableState bodyState;
   public final MutableState subtitleState;
   public final MutableState iconState;
   public final Function0 onPurchaseStart;
   public final MutableState actionState;
   public final MutableState dismissState;
   public final SnackbarHostState snackbarHostState;

   public SnackbarScopeAction(CoroutineScope scope, Function4 populatePurchaseForm, MutableState titleState, MutableState bodyState, MutableState subtitleState, MutableState iconState, Function0 onPurchaseStart, MutableState actionState, MutableState dismissState, SnackbarHostState snackbarHostState) {
      this.scope = scope;
      this.populatePurchaseForm = populatePurchaseForm;
      this.titleState = titleState;
      this.bodyState = bodyState;
      this.subtitleState = subtitleState;
      this.iconState = iconState;
      this.onPurchaseStart = onPurchaseStart;
      this.actionState = actionState;
      this.dismissState = dismissState;
      this.snackbarHostState = snackbarHostState;
   }

   @Override
   public final Object invoke() {
      // The constructor arguments follow the field order exactly; the trailing null fills the last
      // parameter of SubmitLambda.
      SubmitLambda submitLambda = new SubmitLambda(this.populatePurchaseForm, this.titleState, this.bodyState, this.subtitleState, this.iconState, this.onPurchaseStart, this.actionState, this.dismissState, this.snackbarHostState, null);
      // invoke does not look at what launch returns; it returns Unit right after the call.
      CoroutineLauncher.launch(this.scope, null, submitLambda, 3);
      return Unit.INSTANCE;
   }
}
