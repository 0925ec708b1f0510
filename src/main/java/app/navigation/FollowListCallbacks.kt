package app.navigation

import com.quavaro.fjx.data.model.FollowUser
import navigation.AppNavigator

/** Row clicks of the follow lists: a creator's row opens their page. */
class FollowListCallbacks(private val navController: AppNavigator) {
    fun toCallback(user: FollowUser): () -> Unit = {
        if (user.isCreator) {
            navController.navigate("creator/" + user.id)
        }
    }
}
