/*
 * Loads a space's detail as a suspend function of a CoroutineScope, writing progress into the view
 * model's UI state. It marks loading, fetches the detail, checks membership, then writes space and
 * membership and calls vm.loadContent.
 */
package app.space.ui

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.space.SpaceDetailViewModel
import kotlinx.coroutines.CoroutineScope

class SpaceDetailLoader(
    private val vm: SpaceDetailViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vm._uiState.value = vm._uiState.value.copy(isLoading = true, error = null)

        val space = when (val result = vm.spaceRepository.fetchSpaceDetail(vm.spaceId)) {
            is Result.Success -> result.data
            is Result.Error -> {
                // An error ends the load here, so membership is not checked and loadContent is not
                // called.
                vm._uiState.value = vm._uiState.value.copy(isLoading = false, error = result.message)
                return
            }
            is Result.Loading -> return
        }

        // A failed membership check counts as not being a member.
        val isMember = try {
            vm.spaceApi.checkMembership(vm.spaceId).isMember
        } catch (e: Exception) {
            false
        }

        // A single copy sets loading, space and isMember together, so the state never holds the
        // space without its membership.
        vm._uiState.value = vm._uiState.value.copy(isLoading = false, space = space, isMember = isMember)
        vm.loadContent()
    }
}
