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
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.mine.go
import com.quavaro.fjx.mine.route
import com.quavaro.fjx.mine.tap
import com.quavaro.fjx.mine.until
import com.quavaro.fjx.mine.waitText
import com.quavaro.fjx.mine.waitToast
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
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val backend = BackendRule()
    private val loggedIn = LoggedInRule(backend, "13800000001")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(loggedIn).around(compose)

    private fun openSettings() {
        compose.waitText("首页")
        compose.go("settings")
        compose.waitText("检查更新")
    }

    private fun auth() = backend.singleton.authRepositoryProvider.get() as AuthRepository

    @Test
    fun logoutReturnsToLogin() {
        openSettings()
        compose.tap("退出登录")
        compose.waitText("获取验证码")
        assertEquals("login", compose.route())
        assertEquals(null, auth().userStateFlow.value)
    }

    private fun webViewBaseUrl(): String? {
        fun find(v: android.view.View): WebView? = v as? WebView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(compose.activity.window.decorView)?.let { shadowOf(it).lastLoadDataWithBaseURL?.baseUrl }
    }

    @Test
    fun aboutAndPolicyPages() {
        openSettings()
        compose.tap("关于我们")
        compose.waitText("示例企业")
        compose.waitText("版本 1.0.2")
        compose.runOnUiThread { navigation.AppNavigator.currentNavigator!!.popBackStack() }
        for ((entry, doc) in listOf("用户服务协议" to "user_agreement", "隐私政策" to "privacy_policy", "免责声明" to "disclaimer")) {
            compose.tap(entry)
            compose.until(5_000) { compose.route() == "policy/{type}" && webViewBaseUrl() != null }
            assertEquals("https://app-policies.example/$doc.html", webViewBaseUrl())
            compose.runOnUiThread { navigation.AppNavigator.currentNavigator!!.popBackStack() }
            compose.waitText("检查更新")
        }
    }
}
