/*
 * Packs several navigation targets into one no-argument function object so it can serve as a click
 * callback. actionIndex selects the route, and each case casts uiState.value to the state type it
 * expects.
 */
package app.space.ui

import navigation.AppNavigator

class SpaceNavigationAction(
    private val actionIndex: Int,
    private val uiState: androidx.compose.runtime.State<*>,
    private val navigator: AppNavigator
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Index 8 matches no numbered case, so this constructor always takes the creator-profile
     * branch.
     */
    constructor(uiState: androidx.compose.runtime.State<*>, navigator: AppNavigator) : this(8, uiState, navigator)

    override fun invoke() {
        when (actionIndex) {
            // Cases 0 to 4 require a MySpaceDetailUiState, and any other state type throws
            // ClassCastException. Cases 3 and 4 build the same route.
            0 -> navigator.navigate("space/edit/${(uiState.value as app.space.ui.MySpaceDetailUiState).spaceId}")
            1 -> navigator.navigate("space/members/${(uiState.value as app.space.ui.MySpaceDetailUiState).spaceId}")
            2 -> navigator.navigate("contact/unlocks/${(uiState.value as app.space.ui.MySpaceDetailUiState).spaceId}")
            3 -> navigator.navigate("publish?spaceId=${(uiState.value as app.space.ui.MySpaceDetailUiState).spaceId}")
            4 -> navigator.navigate("publish?spaceId=${(uiState.value as app.space.ui.MySpaceDetailUiState).spaceId}")
            5 -> {
                // The non-null assertion throws if the space has not been loaded.
                val space = (uiState.value as app.space.ui.SpaceDetailUiState).space!!
                navigator.navigate("space_content/${space.id}") { SpaceMembersListBuilder(uiState, 0)(this) }
            }
            6 -> {
                val state = uiState.value as app.space.ui.SpacePromoUiState
                // Members go to the space content, and everyone else goes to the space page.
                if (state.isMember) navigator.navigate("space_content/${state.spaceId}") else navigator.navigate("space/${state.spaceId}")
            }
            7 -> navigator.navigate("my-space/${(uiState.value as app.space.ui.SpacePromoUiState).spaceId}")
            else -> {
                // If the creator or its space is null, this returns without navigating.
                val space = (uiState.value as app.ui.creator.CreatorProfileUiState).creator?.space ?: return
                navigator.navigate("space/${space.id}")
            }
        }
    }
}
