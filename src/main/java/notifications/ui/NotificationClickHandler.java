/*
 * The click callback for one notification. When invoked, it asks the view model to mark the
 * notification read if it is unread, then reads the action from the notification's data and
 * navigates to the matching route. Four action strings lead to routes. A null data object, a null
 * action or an unknown action leaves navigation untouched, and the result is always Unit.
 */
package notifications.ui;

import com.quavaro.fjx.data.model.Notification;
import com.quavaro.fjx.data.model.NotificationData;
import com.quavaro.fjx.ui.screens.notification.NotificationsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.AppNavigator;

public final class NotificationClickHandler implements Function0 {
    public final AppNavigator $navigator;
    public final Notification $notification;
    public final NotificationsViewModel $viewModel;

    public NotificationClickHandler(Notification notification, NotificationsViewModel notificationsViewModel, AppNavigator appNavigator) {
        this.$notification = notification;
        this.$viewModel = notificationsViewModel;
        this.$navigator = appNavigator;
    }

    @Override
    public final Object invoke() {
        String action;
        // Notifications that are already read skip the markAsRead call.
        if (!this.$notification.isRead()) {
            this.$viewModel.markAsRead(this.$notification.getId());
        }
        NotificationData data = this.$notification.getData();
        // Assigning the action inside the condition reads it only after data is known to be
        // non-null, and either null ends the method without navigating.
        if (data != null && (action = data.getAction()) != null) {
            // Switching on hashCode and then checking equals in each case is how Java matches
            // strings. The equals guard stops another string with the same hash from navigating.
            switch (action.hashCode()) {
                case -1881672354:
                    if (action.equals("GO_FOLLOWERS")) {
                        AppNavigator.navigate(this.$navigator, "followers", null, 6);
                    }
                    break;
                case -1841005831:
                    if (action.equals("GO_CONTACT_UNLOCKS")) {
                        // The space id is appended to contact/unlocks/, so an id of abc gives
                        // contact/unlocks/abc, and a null id skips navigation.
                        String spaceId = this.$notification.getData().getSpaceId();
                        if (spaceId != null) {
                            AppNavigator.navigate(this.$navigator, ("contact/unlocks/") + spaceId, null, 6);
                        }
                    }
                    break;
                case 1337687704:
                    if (action.equals("GO_UNLOCKED_CONTACTS")) {
                        AppNavigator.navigate(this.$navigator, "unlocked-contacts", null, 6);
                    }
                    break;
                case 1729423152:
                    if (action.equals("GO_WALLET")) {
                        AppNavigator.navigate(this.$navigator, "wallet", null, 6);
                    }
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
