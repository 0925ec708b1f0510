/*
 * Warms Coil's caches with the current user's avatar. When invoked, it resolves the avatar
 * reference from MineUiState into a URL and enqueues a 128-pixel image request, so a later display
 * of the same request can be served from cache.
 */
package app.ui.mine

import android.content.Context
import androidx.compose.runtime.State
import app.image.ImageUrls as UrlResolver
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope

// Loads the current user's avatar into Coil's caches ahead of display.
class AvatarPrefetchTask(
    private val context: Context,
    private val state: State<MineUiState>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val avatar = state.value.user?.avatar
        val url = if (avatar != null) UrlResolver.resolve(avatar) else null
        // A missing user, a missing avatar or a blank resolved URL ends the task before any
        // request is built.
        if (url == null || url.isBlank()) {
            return
        }
        val policy = CachePolicy.ENABLED
        val request = ImageRequest.Builder(context).data(url).size(128)
            .memoryCachePolicy(policy).diskCachePolicy(policy).networkCachePolicy(policy)
            .build()
        Coil.imageLoader(context).enqueue(request)
    }
}
