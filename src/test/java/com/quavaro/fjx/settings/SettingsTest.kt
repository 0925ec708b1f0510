/*
 * Tests logout, the about and policy pages, account deletion, the in-app update flow, and the
 * feedback page with its FAQ. Every test starts logged in through the rule chain. openSettings
 * first waits for the startup update check, so a manual check does not race it. The update tests
 * play the system DownloadManager through Robolectric shadows: serveDownload copies the file the
 * app asked for and sets the progress the app then reads. Policy pages are checked through the
 * shadow of the first WebView found in the activity's view tree.
 */
package com.quavaro.fjx.settings

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import app.data.repository.AuthRepository
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.awaitHome
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.mine.go
import com.quavaro.fjx.mine.input
import com.quavaro.fjx.mine.route
import com.quavaro.fjx.mine.tap
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val backend = BackendRule()
    private val loggedIn = LoggedInRule(backend, "13800000001")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(loggedIn).around(compose)

    private fun openSettings() {
        compose.see("首页")
        compose.poll { updateState.latestVersion != null } // the app's own update check, 2 s after start
        compose.go("settings")
        compose.see("检查更新")
    }

    private fun auth() = backend.singleton.authRepositoryProvider.get() as AuthRepository

    @Test
    fun logoutReturnsToLogin() {
        openSettings()
        compose.tap("退出登录")
        compose.see("获取验证码")
        assertEquals("login", compose.route())
        // Logout also clears the stored user state.
        assertEquals(null, auth().userStateFlow.value)
    }

    /**
     * Walks the decor view depth first and takes the first WebView it finds. Returns null until a
     * WebView exists and has been given HTML through loadDataWithBaseURL.
     */
    private fun webViewLoad(): org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL? {
        fun find(v: android.view.View): WebView? = v as? WebView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(compose.activity.window.decorView)?.let { shadowOf(it).lastLoadDataWithBaseURL }
    }

    @Test
    fun aboutAndPolicyPages() {
        openSettings()
        compose.tap("关于我们")
        compose.see("示例企业")
        compose.see("版本 1.0.2")
        compose.runOnUiThread { navigation.AppNavigator.currentNavigator!!.popBackStack() }
        // Each pair holds the settings entry to tap and the file name its page loads.
        for ((entry, doc) in listOf("用户服务协议" to "user_agreement", "隐私政策" to "privacy_policy", "免责声明" to "disclaimer")) {
            compose.tap(entry)
            // Polls up to 5 s, because the page's HTML reaches the WebView some time after the
            // route changes.
            compose.poll(5_000) { compose.route() == "policy/{type}" && webViewLoad() != null }
            assertEquals("https://app-policies.example/$doc.html", webViewLoad()!!.baseUrl)
            // The heading must match the tapped entry, so each page gets its own document.
            assertTrue(webViewLoad()!!.data.contains("<h1>$entry</h1>")) // the document itself, not its file name
            compose.runOnUiThread { navigation.AppNavigator.currentNavigator!!.popBackStack() }
            // Pops back to settings before the next entry is tapped.
            compose.see("检查更新")
        }
    }

    @Test
    fun deleteAccountWithPassword() {
        openSettings()
        compose.tap("注销账号")
        compose.input(0, "abc12345")
        compose.tap("确认注销")
        compose.see("获取验证码")
        compose.toast("账号已注销")
        assertEquals(null, auth().userStateFlow.value)
        // The deletion reached the server, so a password login with the old credentials now
        // returns an error.
        assertTrue(runBlocking { auth().loginByPassword("13800000001", "abc12345") } is Result.Error)
    }

    @Test
    fun deleteAccountRefusesEmptyOrWrongPasswordAndCancels() {
        openSettings()
        compose.tap("注销账号")
        // Confirming with an empty password is refused with a toast, and the dialog stays open.
        compose.tap("确认注销")
        compose.toast("请输入当前密码")
        compose.input(0, "wrong999")
        compose.tap("确认注销")
        compose.toast("密码错误")
        compose.tap("取消")
        // Cancel closes the dialog, and the user stays on settings and logged in.
        compose.poll { compose.onAllNodesWithText("确认注销").fetchSemanticsNodes().isEmpty() }
        assertEquals("settings", compose.route())
        assertTrue(auth().userStateFlow.value != null)
    }

    /**
     * Reads the current state of the activity's update view model on each access.
     */
    private val updateState get() = compose.activity.updateViewModel.uiState.value

    /** Plays the DownloadManager: fetches the request's URL from the stand-in into its file and reports [status] (halfway unless done). */
    private fun serveDownload(status: Int) {
        val done = status == DownloadManager.STATUS_SUCCESSFUL
        val dm = compose.activity.getSystemService(DownloadManager::class.java)
        // Finds the request the app queued under the id kept in its update state. This fails if no
        // download was started.
        val request = shadowOf(shadowOf(dm).getRequest(updateState.downloadId!!))
        val bytes = URL(request.uri.toString()).readBytes()
        // Creates the parent folders first, so the write does not fail on a fresh destination.
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        request.totalSize = bytes.size.toLong()
        // Halfway unless done. For example, a 1000-byte file reports 500 bytes, which the app
        // shows as 50%.
        request.bytesSoFar = if (done) bytes.size.toLong() else bytes.size / 2L
        request.status = status
        // Runs the main looper for 500 ms so the app's progress check reads the new status.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    @Test
    fun updateDownloadsWithProgressThenInstalls() {
        openSettings()
        // The server now offers a newer version that is not forced.
        backend.server.setLatestVersion("1.1.0", 110, false, "修复已知问题")
        compose.tap("检查更新")
        compose.see("发现新版本")
        compose.see("v1.1.0")
        compose.see("修复已知问题")
        compose.tap("立即下载")
        compose.see("正在下载更新")
        serveDownload(DownloadManager.STATUS_RUNNING)
        compose.see("50%", substring = true)
        serveDownload(DownloadManager.STATUS_SUCCESSFUL)
        // The device's layout: Download/ in the external storage root (Robolectric keeps the two apart).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        compose.tap("点击安装")
        val intent = shadowOf(compose.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The APK is handed over through the app's FileProvider under the downloads path, named
        // from the version.
        assertEquals("content://com.quavaro.fjx.fileprovider/downloads/fjx-v1.1.0.apk", intent.data.toString())
        // The installer needs read permission on the content URI.
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun updateUpToDateThenForcedUpdateCannotBeSkipped() {
        openSettings()
        compose.tap("检查更新")
        compose.toast("已是最新版本")
        // A check that finds no newer version shows only a toast, with no update dialog.
        compose.onAllNodesWithText("发现新版本", substring = true).fetchSemanticsNodes().isEmpty().let(::assertTrue)
        backend.server.setLatestVersion("2.0.0", 200, true, "重要更新")
        compose.tap("检查更新")
        compose.see("发现新版本（必须更新）")
        compose.see("立即更新")
        // A forced update offers no cancel button.
        assertTrue(compose.onAllNodesWithText("取消").fetchSemanticsNodes().isEmpty())
        // Dismissing a forced update's dialog leaves it showing.
        compose.runOnUiThread { compose.activity.updateViewModel.dismissDialog() }
        assertTrue(updateState.showDialog)
        compose.tap("立即更新")
        compose.see("正在下载更新")
        serveDownload(DownloadManager.STATUS_FAILED)
        compose.toast("下载失败，请重试")
        compose.see("发现新版本（必须更新）") // to try again: a failed download does not skip a forced update
    }

    @Test
    fun customerServiceFaqOneOpenAtATimeAndCopiesEmail() {
        compose.awaitHome()
        compose.tap("我的")
        compose.see("用户13800000001")
        compose.tap("问题反馈")
        compose.see("常见问题")
        // Each answer is matched by a leading fragment of its text.
        val (a1, a2) = "在「我的」页点击「运营认证」" to "成为运营后，在推荐中心"
        compose.tap("如何成为运营？")
        compose.see(a1, substring = true)
        compose.tap("邀请码在哪里查看？")
        compose.see(a2, substring = true)
        // Opening the second answer closes the first, so only one is open at a time.
        compose.poll { compose.onAllNodesWithText(a1, substring = true).fetchSemanticsNodes().isEmpty() }
        compose.tap("support@mail.example")
        compose.toast("邮箱已复制")
        val clip = compose.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("support@mail.example", clip.getItemAt(0).text.toString())
    }
}
