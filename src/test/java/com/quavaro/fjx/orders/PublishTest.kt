/*
 * Drives the publish screen as an approved creator: picking images, or a video and cover, through
 * the system picker, choosing where to post, and the checks made before publishing. Picked files
 * are small cache files holding their own name, so the tests can fetch each uploaded URL and
 * compare its bytes with what was picked. Published content is read back through the content API.
 */
package com.quavaro.fjx.orders

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.data.api.ContentApi
import com.quavaro.fjx.data.model.Content
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.*
import org.junit.*
import org.junit.rules.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PublishTest {
    private val backend = BackendRule()
    private val loggedIn = LoggedInRule(backend, "13800000071")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(loggedIn).around(compose)

    private fun mine(): List<Content> = runBlocking { (backend.singleton.contentApiProvider.get() as ContentApi).getMyContent() }.items
    /**
     * Fetches the raw bytes at the URL with a fresh client, apart from the app's own networking.
     */
    private fun fetch(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()

    /** An approved creator on the publish page; with [space], also the owner of a space. */
    private fun openPublish(space: Boolean = true) {
        backend.server.setCreatorStatus(loggedIn.userId, "APPROVED")
        // Without a space the page still opens, which lets the last test reach the no-space check.
        if (space) backend.server.seedSpace(loggedIn.userId, "发布鲸域", 990)
        compose.open("publish")
        compose.until { compose.has("发布到") }
    }

    /**
     * Each file holds "<name> bytes", e.g. "b.jpg bytes", so an upload can be matched to its
     * source.
     */
    private fun file(name: String) = Uri.fromFile(File(compose.activity.cacheDir, name).apply { writeBytes("$name bytes".toByteArray()) })

    /** Answers the system picker the app has just opened with [uris]. */
    private fun pick(vararg uris: Uri) {
        // Takes the picker request the last tap started and answers it with RESULT_OK.
        val started = shadowOf(compose.activity).nextStartedActivityForResult
        val data = Intent().setData(uris[0]).apply {
            // The first URI is also the data URI; every URI goes into the clip data, the form a
            // multi-select answer takes.
            clipData = ClipData.newRawUri(null, uris[0]).also { c -> uris.drop(1).forEach { c.addItem(ClipData.Item(it)) } }
        }
        shadowOf(compose.activity).receiveResult(started.intent, Activity.RESULT_OK, data)
    }

    private fun count(desc: String) = compose.onAllNodes(hasContentDescription(desc)).fetchSemanticsNodes().size
    /** Taps 发布 once no upload is running (the button is disabled meanwhile). */
    private fun publish() {
        // Waits for an enabled 发布 so no tap is spent on it while an upload runs.
        compose.until { compose.has(hasText("发布") and isEnabled()) }
        compose.tap("发布")
    }

    @Test
    fun publishImagesToMySpace() {
        openPublish()
        compose.tap("我的鲸域")
        compose.tap("图片")
        compose.tap(hasContentDescription("添加图片"))
        pick(file("a.jpg"), file("b.jpg"))
        // Each picked image gets one 删除 control, so two of them mean both images are in.
        compose.until { count("删除") == 2 }
        compose.onNode(hasSetTextAction() and hasText("标题（选填）", substring = true)).performTextInput("两张图")
        publish()
        compose.until { mine().isNotEmpty() }
        compose.untilToast("发布成功，等待审核")
        val c = mine().single()
        assertEquals(listOf("SPACE_POST", "两张图", 2), listOf(c.type, c.title, c.images!!.size))
        // The second stored image holds b.jpg's bytes, so the picked order is kept.
        assertArrayEquals("b.jpg bytes".toByteArray(), fetch(c.images!![1].url))
    }

    @Test
    fun publishVideoToHomeWithAChosenCover() {
        openPublish()
        compose.tap("点击选择视频")
        pick(file("v.mp4"))
        compose.until { compose.has("视频已上传，点击重新选择") }
        // The cover taken from the video fails here (no frames); its error must land before 发布's.
        compose.until { compose.has(hasText("封面生成失败", substring = true)) }
        publish()
        compose.until { compose.has("请选择封面图") }
        compose.tap("从相册选择封面")
        pick(file("cover.jpg"))
        // A node described as 封面 appears once the chosen cover is shown.
        compose.until { compose.has(hasContentDescription("封面")) }
        publish()
        compose.until { mine().isNotEmpty() }
        compose.untilToast("发布成功，等待审核")
        val c = mine().single()
        assertEquals("HOME_SHORT_VIDEO", c.type)
        assertArrayEquals("v.mp4 bytes".toByteArray(), fetch(c.videoUrl!!))
        assertArrayEquals("cover.jpg bytes".toByteArray(), fetch(c.coverUrl!!))
    }

    @Test
    fun publishChecksMediaImageLimitAndSpace() {
        openPublish(space = false)
        publish()
        // With nothing picked, the first check asks for a video.
        compose.until { compose.has("请选择视频") }
        compose.tap("我的鲸域")
        compose.tap("图片")
        publish()
        compose.until { compose.has("请选择图片") }
        compose.tap(hasContentDescription("添加图片"))
        // Ten images are picked, but only nine must be kept, and the add control must disappear at
        // that limit.
        pick(*(1..10).map { file("$it.jpg") }.toTypedArray())
        compose.until { count("删除") == 9 }
        assertEquals(0, count("添加图片"))
        publish()
        compose.until { compose.has("请选择要发布到的鲸域") }
        // Every attempt was refused, so nothing was published.
        assertEquals(emptyList<Content>(), mine())
    }
}
