/*
 * One invokable class serves two roles, chosen by kind. For kind 0 or 1, it sets a
 * NavOptionsBuilder to pop back to the current space's route, including that route. For any other
 * kind, it fills a LazyListScope with a count header, one row per member and a trailing spacer.
 * The param and state passed in must match the kind, or the casts throw.
 */
package app.space.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.navigation.NavOptionsBuilder

internal class SpaceMembersListBuilder(
    private val spaceState: State<*>,
    private val kind: Int
) {

    operator fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                // Needs a loaded space, since the !! below throws when space is null.
                val spaceUiState = spaceState.value as SpaceDetailUiState
                (param as NavOptionsBuilder).popUpTo("space/${spaceUiState.space!!.id}") { inclusive = true }
            }
            1 -> {
                val spaceUiState = spaceState.value as SpaceDetailUiState
                (param as NavOptionsBuilder).popUpTo("space/${spaceUiState.space!!.id}") { inclusive = true }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val membersState = spaceState as State<SpaceMembersUiState>
                param as LazyListScope
                param.item { MemberCountText(membersState) }
                val members = membersState.value.members
                // Rows are keyed by user id so they keep their state when the list changes;
                // duplicate ids make the lazy list throw.
                param.items(members, key = { it.user.id }) { member -> Column { MemberItemContent(member)(this) } }
                param.item(content = SpaceMembersSpacerLambda)
            }
        }
    }
}
