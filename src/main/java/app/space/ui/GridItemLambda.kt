/*
 * Renders one row or cell of a lazy list or grid at the given index, and kind chooses the item
 * type and the card to draw. Each branch casts items[index] to its model type. It then remembers a
 * click action keyed on navigator and that item, so one action object is reused across
 * recompositions until either key changes. Finally it hands the item and the action to the card.
 */
package app.space.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.Space
import com.quavaro.fjx.ui.screens.mine.UnlockedContact

import navigation.AppNavigator
import app.ui.components.ContentCard
import app.ui.creator.contentGridItem
import app.ui.mine.ContactItem

/**
 * Item lambda shared by several lazy lists and grids. The kind selects the body.
 */
class GridItemLambda(
    val items: List<*>,
    val navigator: AppNavigator,
    val kind: Int,
) : Function4<Any?, Int, Composer, Int, Unit> {
    /**
     * Only index and kind steer the result, while scope, composer and changed are not read. An
     * item whose type does not match kind fails its cast with a ClassCastException.
     */
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        // Any kind other than 0, 1 or 2 falls into the contact branch, so kind 7, for example,
        // renders a ContactItem.
        when (kind) {
            // Space list
            0 -> {
                val space = items[index] as Space
                val onClick = remember(navigator, space) { PromoNavigateAction(navigator, space, 1) }
                SpaceCard(space, onClick, null)
            }
            // Content grid
            1 -> {
                val content = items[index] as Content
                val onClick = remember(navigator, content) { NavigateToDetailAction(navigator, content, 1) }
                contentGridItem(content, onClick)
            }
            // Staggered content grid
            2 -> {
                val content = items[index] as Content
                val onClick = remember(navigator, content) { NavigateToDetailAction(navigator, content, 2) }
                ContentCard(content, onClick, null)
            }
            // Unlocked contacts list
            else -> {
                val contact = items[index] as UnlockedContact
                val onClick = remember(navigator, contact) { MultiActionCallback(5, navigator, contact) }
                ContactItem(contact, onClick)
            }
        }
    }
}
