/*
 * A callback with no arguments that, when invoked, starts a coroutine in the captured scope. The
 * coroutine runs a SnackbarClickLambda built from the same two callbacks, four MutableState
 * holders and the snackbar host. The states are handed over as holders, not as their current
 * values, and the scope is passed into the coroutine body as well as used to launch it.
 */
package app.ui.components;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SnackbarClickAction implements Function0 {
   public final CoroutineScope scope;
   public final Function1 onDismiss;
   public final MutableState inputState;
   public final MutableState errorState;
   public final MutableState loadingState;
   public final Function1 onResult;
   public final MutableState selectedState;
   public final SnackbarHostState snackbarHostState;

   public SnackbarClickAction(
           CoroutineScope scope,
           Function1 onDismiss,
           MutableState inputState,
           MutableState errorState,
           MutableState loadingState,
           Function1 onResult,
           MutableState selectedState,
           SnackbarHostState snackbarHostState
   ) {
      this.scope = scope;
      this.onDismiss = onDismiss;
      this.inputState = inputState;
      this.errorState = errorState;
      this.loadingState = loadingState;
      this.onResult = onResult;
      this.selectedState = selectedState;
      this.snackbarHostState = snackbarHostState;
   }

   @Override
   public final Object invoke() {
      // The fields are final, so copying them into locals does not change what the coroutine body
      // receives.
      Function1 onDismiss = this.onDismiss;
      MutableState inputState = this.inputState;
      CoroutineScope scope = this.scope;
      MutableState errorState = this.errorState;
      MutableState loadingState = this.loadingState;
      Function1 onResult = this.onResult;
      MutableState selectedState = this.selectedState;
      SnackbarHostState snackbarHostState = this.snackbarHostState;
      // The scope goes to SnackbarClickLambda between inputState and errorState, so the argument
      // order differs from the field order. null fills its last parameter, and invoke returns Unit
      // once launch returns.
      CoroutineLauncher.launch(scope, null, new SnackbarClickLambda(onDismiss, inputState, scope, errorState, loadingState, onResult, selectedState, snackbarHostState, null), 3);
      return Unit.INSTANCE;
   }
}
