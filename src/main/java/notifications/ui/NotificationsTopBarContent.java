/*
 * The composable body of the notifications top app bar. It builds three remembered composable
 * lambdas and passes them as the first, third and fourth arguments of TopAppBar_GHTll3U. The first
 * lambda reads the unread-count state, the second captures the navigator, and the third takes the
 * view model, the unread count and the show-menu state. The bar's colours come from
 * topAppBarColors, with white as the first colour.
 */
package notifications.ui;

import app.compose.bridge.AppBarKt;
import app.compose.bridge.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.compose.bridge.Color;

import app.referral.ui.AboutScreenHolder;
import app.ui.screens.IconButtonLambda;

import com.quavaro.fjx.ui.screens.notification.NotificationsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigation.AppNavigator;

public final class NotificationsTopBarContent implements Function2 {
    public final AppNavigator $navigator;
    public final MutableState $showMenu$delegate;
    public final NotificationsViewModel $viewModel;
    public final State $unreadCount$delegate;

    public NotificationsTopBarContent(State state, AppNavigator appNavigator, NotificationsViewModel notificationsViewModel, MutableState mutableState) {
        this.$unreadCount$delegate = state;
        this.$navigator = appNavigator;
        this.$viewModel = notificationsViewModel;
        this.$showMenu$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = ((Number) o1).intValue();
        // A value of 2 in the low two bits of the changed flags means no input changed. If the
        // composer is also skipping, the whole group is skipped, and otherwise the bar is composed
        // again.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end run only while a trace is in progress, and the two calls must
            // pair inside the same branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1242599522, i, -1, "com.example.fjx.ui.screens.notification.NotificationsScreen.<anonymous> (NotificationsScreen.kt:47)");
            }
            // rememberComposableLambda with a fixed key and tracking on keeps one lambda instance
            // for each call site across recompositions, swapping in the new body each time.
            ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-968616922, true, new ChangePasswordActionHandler(this.$unreadCount$delegate), composer, 54);
            ComposableLambda composableLambdaRememberComposableLambda2 = ComposableLambdaKt.rememberComposableLambda(1358545448, true, new IconButtonLambda(this.$navigator, 27), composer, 54);
            // This lambda shares the unread-count state with the first one, so both read the same
            // value.
            ComposableLambda composableLambdaRememberComposableLambda3 = ComposableLambdaKt.rememberComposableLambda(1973349585, true, new AboutScreenHolder(this.$viewModel, this.$unreadCount$delegate, this.$showMenu$delegate, 2), composer, 54);
            // Only the first colour argument is set, to white, and the remaining four are passed
            // as 0L.
            AppBarKt.TopAppBar_GHTll3U(composableLambdaRememberComposableLambda, null, composableLambdaRememberComposableLambda2, composableLambdaRememberComposableLambda3, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getWhite_0d7_KjU(), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15 | 6, 30), null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
