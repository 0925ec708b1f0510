/*
 * A click action that chooses among six behaviors by kind. It casts target and arg to the types
 * that branch expects. A cast fails with ClassCastException if a caller pairs a kind with the
 * wrong objects, and a kind outside 0 to 5 does nothing.
 */
package app.space.ui;

import androidx.compose.runtime.MutableState;

import com.quavaro.fjx.data.api.ContactUnlockItem;
import com.quavaro.fjx.data.model.Content;
import com.quavaro.fjx.data.model.FollowUser;
import com.quavaro.fjx.data.model.SpaceContent;
import com.quavaro.fjx.data.model.User;
import com.quavaro.fjx.ui.screens.creator.ContactUnlocksViewModel;
import com.quavaro.fjx.ui.screens.mine.UnlockedContact;
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

import navigation.AppNavigator;

public final class MultiActionCallback implements Function0 {

    public final int kind;
    public final Object target;
    public final Object arg;

    public MultiActionCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // In kind 0 the roles are swapped: arg is the MutableState and target is the Content
            // stored into it.
            case 0: ((MutableState) arg).setValue((Content) target); break;
            // Passes only the content's id to toggleLike, not the SpaceContent object.
            case 1: ((SpaceContentViewModel) target).toggleLike(((SpaceContent) arg).getId()); break;
            case 2: ((ContactUnlocksViewModel) target).confirmUnlock((ContactUnlockItem) arg); break;
            // Navigates only when the user is a creator; otherwise the click has no effect. For
            // example, a creator with id 17 leads to "promo/17".
            case 3: { FollowUser user = (FollowUser) target; if (user.isCreator()) { AppNavigator.navigate((AppNavigator) arg, "promo/" + user.getId(), null, 6); } break; }
            // Kind 4 forwards the User in arg to a callback held in target.
            case 4: ((Function1) target).invoke((User) arg); break;
            // The route uses the unlocked contact's space id, not its own id, after the same
            // "promo/" prefix as kind 3.
            case 5: AppNavigator.navigate((AppNavigator) target, "promo/" + ((UnlockedContact) arg).getSpaceId(), null, 6); break;
        }
        return Unit.INSTANCE;
    }
}
