/*
 * Renders one item of a lazy list at the given index, and kind chooses between a space content
 * card, a region picker row and a followed-user row. The untyped fields owner, extra and host hold
 * different objects for each kind and are cast inside each branch. A caller must therefore put the
 * right objects in the right slots for the kind it passes, or a cast throws. The secondary
 * constructor fixes kind at 2 and places the follow-list arguments in the slots that branch reads.
 */
package app.space.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quavaro.fjx.data.model.FollowUser
import com.quavaro.fjx.data.model.SpaceContent
import com.quavaro.fjx.ui.screens.follow.FollowListViewModel
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel

import app.orders.ScreenContentLambda2
import theme.AppColors
import navigation.AppNavigator
import app.ui.components.Region
import app.ui.components.RegionLevel
import app.ui.components.RegionSelectionAction
import follow.FollowActionCallback
import follow.UserItem

/**
 * Item lambda shared by several lazy lists. The kind selects the body.
 */
class RowItemLambda(
    val items: List<*>,
    val owner: Any?,
    val state: MutableState<*>,
    val extra: Any?,
    val host: Any?,
    val kind: Int,
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * Puts arguments in the order the follow branch reads them: tab goes to owner, navigator to
     * extra, viewModel to host, and kind is 2.
     */
    constructor(
        items: List<*>,
        tab: String,
        navigator: AppNavigator,
        viewModel: FollowListViewModel,
        state: MutableState<*>,
    ) : this(items, tab, state, navigator, viewModel, 2)

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Any kind other than 0 or 1 runs the follow branch, which casts owner to String, extra to
        // AppNavigator and host to FollowListViewModel.
        when (kind) {
            // Space content list
            0 -> {
                val viewModel = owner as SpaceContentViewModel
                val content = items[index] as SpaceContent
                val onClick = remember(viewModel, content) { MultiActionCallback(1, viewModel, content) }
                // This remember has no keys, so the action is built once for this item slot and
                // keeps the host, state and extra objects it captured then. Because it holds the
                // MutableState objects themselves, it still reads their current values when it
                // runs.
                val onLike = remember {
                    ScreenContentLambda2(3, host as MutableState<Any?>, state, extra as MutableState<Any?>)
                }
                SpaceContentCard(content, onClick, onLike)
            }
            // Region picker list
            1 -> {
                val region = items[index] as Region
                // Keyed on region and owner only, so state, extra and host stay as they were
                // captured when the action was first built.
                val onClick = remember(region, owner) {
                    RegionSelectionAction(
                        region,
                        owner as Function3<*, *, *, *>,
                        state,
                        extra as MutableState<Any?>,
                        host as MutableState<Any?>,
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(24.dp, 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1.0f) gives the name all width the chevron does not use, which pushes
                    // the chevron to the right edge.
                    Text(text = region.name, modifier = Modifier.weight(1.0f), color = AppColors.text, fontSize = 15.sp)
                    // No arrow at the district level
                    if (state.value != RegionLevel.DISTRICT) {
                        Icon(
                            imageVector = Icons.Default.ChevronRight,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = AppColors.icon,
                        )
                    }
                }
                // Drawn under every row and inset 24.dp on each side to line up with the row
                // padding, using the divider colour at half its alpha.
                HorizontalDivider(modifier = Modifier.padding(horizontal = 24.dp), color = AppColors.divider.copy(alpha = 0.5f))
            }
            // Follow list
            else -> {
                val tab = owner as String
                val navigator = extra as AppNavigator
                val viewModel = host as FollowListViewModel
                val user = items[index] as FollowUser
                // Keyed on user and navigator, so a different user at this index builds a fresh
                // click action.
                val onClick = remember(user, navigator) { MultiActionCallback(3, user, navigator) }
                // state is passed in but is not a key, so the action keeps the state instance it
                // captured first, even if another is supplied later.
                val onFollow = remember(tab, user, viewModel) { FollowActionCallback(tab, user, viewModel, state) }
                UserItem(user, tab, onClick, onFollow)
            }
        }
    }
}
