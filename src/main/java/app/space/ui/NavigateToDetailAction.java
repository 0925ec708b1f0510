/*
 * A click action that opens the detail route for the saved content. kind is stored but invoke
 * never reads it.
 */
package app.space.ui;

import com.quavaro.fjx.data.model.Content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.AppNavigator;

public final class NavigateToDetailAction implements Function0 {
    public final int kind;
    public final AppNavigator navigator;
    public final Content content;

    public NavigateToDetailAction(AppNavigator navigator, Content content, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.content = content;
    }

    @Override
    public Object invoke() {
        // The route is "detail/" followed by the content's id, so content with id 42 gives
        // "detail/42".
        String route = "detail/" + content.getId();
        AppNavigator.navigate(navigator, route, null, 6);
        return Unit.INSTANCE;
    }
}
