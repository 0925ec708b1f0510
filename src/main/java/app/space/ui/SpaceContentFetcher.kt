/*
 * Asks the view model's content repository whether one space is liked, and pairs the space id with
 * the returned data only on success.
 */
package app.space.ui

import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.space.SpaceContentViewModel

class SpaceContentFetcher(
    private val viewModel: SpaceContentViewModel,
    private val spaceId: String
) {
    suspend fun fetch(): Pair<String, Any?>? {
        val result = viewModel.contentRepository.isLiked(spaceId)
        if (result is Result.Success) {
            return spaceId to result.data
        }
        return null
    }
}
