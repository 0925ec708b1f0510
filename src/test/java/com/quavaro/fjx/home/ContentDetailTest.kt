/*
 * Opens content detail screens by route and checks both the UI and the server-side results: view
 * and like counts, video playback and the image preview. Content is seeded directly on the server,
 * or published through PublishApi, and is then read back through ContentRepository from the app's
 * singleton component. The video player is found by walking the Android view tree, because it is
 * hosted inside Compose rather than being a semantics node.
 */
package com.quavaro.fjx.home

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.performSemanticsAction
import kotlinx.serialization.json.Json
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.media3.ui.PlayerView
import app.data.repository.ContentRepository
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.awaitHome
import com.quavaro.fjx.data.api.ContentImageRequest
import com.quavaro.fjx.data.api.PublishApi
import com.quavaro.fjx.data.api.PublishContentRequest
import com.quavaro.fjx.data.model.Content
import com.quavaro.fjx.data.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentDetailTest {
    private val backend = BackendRule()
    private val loggedIn = LoggedInRule(backend, "13800000001")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(loggedIn).around(compose)

    /**
     * A getter, so each use fetches the repository from the singleton provider.
     */
    private val repo get() = backend.singleton.contentRepositoryProvider.get() as ContentRepository
    /**
     * Blocks on the repository call; any result other than Success fails the test with a cast
     * error.
     */
    private fun detail(id: String): Content = (runBlocking { repo.getContentDetail(id) } as Result.Success).data

    /**
     * Depth-first search of the view tree that returns the first PlayerView found, or null if
     * there is none.
     */
    private fun View.playerView(): PlayerView? =
        this as? PlayerView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.playerView() }

    @Test
    fun detailLoadsRecordsViewLikesAndPlaysVideo() {
        val author = backend.server.seedUser("13900000003", nickname = "作者")
        val id = backend.server.seedContent(author, "海边日落", "一段视频")
        compose.waitText("首页")
        compose.go("detail/$id")
        compose.waitText("海边日落")
        // Opening the detail screen should record a view on the server; this polls because the
        // recording happens in the background.
        compose.waitUntil(10_000) { detail(id).viewCount >= 1 }

        compose.onNodeWithContentDescription("点赞").performClick()
        compose.waitDesc("取消点赞")
        // The like count is shown as clickable text and moves from 0 to 1 immediately.
        compose.waitFor(hasText("1") and hasClickAction())
        // Polls until the server's like count agrees with what the screen shows.
        compose.waitUntil(10_000) { detail(id).likeCount == 1 }
        assertEquals(true, detail(id).isLiked)

        compose.onNodeWithContentDescription("取消点赞").performClick()
        compose.waitDesc("点赞")
        compose.waitFor(hasText("0") and hasClickAction())
        compose.waitUntil(10_000) { detail(id).likeCount == 0 }

        compose.onNodeWithContentDescription("播放").performClick()
        // The player is attached to the view asynchronously, so this polls on the UI thread until
        // it is there.
        compose.waitUntil(10_000) { compose.runOnUiThread { compose.activity.window.decorView.playerView()?.player != null } }
        compose.runOnUiThread {
            val player = compose.activity.window.decorView.playerView()!!.player!!
            assertTrue(player.playWhenReady)
            // The played media URI ends in the content id plus ".mp4", which ties the player to
            // this content.
            assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("$id.mp4"))
        }
    }

    @Test
    fun imagesShowAndPreviewOpensAtTappedIndex() {
        // Marks the signed-in user as an approved creator before it publishes.
        backend.server.setCreatorStatus(loggedIn.userId, "APPROVED")
        val api = backend.singleton.publishApiProvider.get() as PublishApi
        // Three image URLs under the server's root, in order 1 to 3.
        val urls = (1..3).map { "${backend.server.rootUrl}oss/img/$it.jpg" }
        val id = runBlocking {
            // Publishes as the signed-in user through the app's own API client; the new content id
            // comes from the response data.
            api.submitHomeVideo(PublishContentRequest(type = "HOME_SHORT_VIDEO", mediaType = "IMAGES",
                images = urls.map { ContentImageRequest(it) }, title = "三张图"))
        }.data!!.id
        compose.awaitHome()
        compose.go("detail/$id")
        compose.waitText("三张图")
        // the three images, then the author row
        val clickable = compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction()))
        clickable.assertCountEquals(4)
        // Fires the click action through semantics, so no touch hit-test is needed.
        clickable[1].performSemanticsAction(SemanticsActions.OnClick)
        // "2/3" shows that the preview opened on the tapped image, zero-based index 1, out of
        // three.
        compose.waitText("2/3")
        // The route is the pattern with placeholders, and the images argument decodes to the same
        // URLs in the same order.
        assertEquals("image/preview?images={images}&index={index}", compose.route())
        assertEquals(urls, Json.decodeFromString<List<String>>(
            compose.runOnUiThread { navigation.AppNavigator.currentNavigator!!.currentBackStackEntry!!.arguments!!.getString("images")!! }))
    }
}
