/*
 * End-to-end tests of the app's start and session handling, run under Robolectric against a real
 * backend server. They cover the first login screen, switching tabs after SMS login, the conflict
 * and ban dialogs, and session expiry. Expiry is reached by moving the server's clock; the
 * redirect intent then read from the shadow application is fed back through onNewIntent or a new
 * activity. Each test logs in after the activity has started, so the app has to react to the new
 * login state.
 */
package com.quavaro.fjx

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.auth.TokenManager
import com.quavaro.fjx.auth.click
import com.quavaro.fjx.auth.has
import com.quavaro.fjx.auth.smsLogin
import com.quavaro.fjx.auth.waitText
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The backend wraps the compose rule, so the server is up and its base URL is set before
     * MainActivity is created.
     */
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    /**
     * Reads the live navigator's current route; this fails fast if no navigator has been set yet.
     */
    private fun route() = AppNavigator.currentNavigator!!.currentDestination?.route

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Opens Mine once the stand-in's clock is past the refresh token's 30 days; LoginRedirector's intent. */
    private fun expireAndAwaitRedirect(): Intent {
        // 86_400_000 ms is one day, so this moves the server's clock 31 days ahead.
        backend.server.advanceClock(31L * 86_400_000)
        compose.click("我的")
        compose.waitUntil(10_000) { app.peekNextStartedActivity() != null }
        // nextStartedActivity also takes the intent off the queue, so the next peek sees only
        // later starts.
        return app.nextStartedActivity
    }

    @Test
    fun startsAtLogin() {
        // Nothing is seeded or logged in, so the first screen must show the SMS code button.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("获取验证码")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("获取验证码").assertExists()
    }

    @Test
    fun smsLoginReachesHomeAndTabsSwitch() {
        // The user is seeded with a password, but the login still goes through the SMS flow.
        backend.server.seedUser("13800000020", "abc12345")
        compose.smsLogin(backend.server, "13800000020")
        compose.waitText("我的")
        compose.waitUntil(10_000) { route() == "home" }
        compose.click("鲸域")
        compose.waitUntil(10_000) { route() == "space" }
        compose.click("我的")
        compose.waitUntil(10_000) { route() == "mine" }
        compose.click("首页")
        compose.waitUntil(10_000) { route() == "home" }
    }

    @Test
    fun conflictLoginShowsDialogAndReturnsToLogin() {
        // Logged in through the repository after the activity has started; waiting for 我的 then
        // confirms the app has reached home.
        val id = backend.loginAs("13800000021")
        compose.waitText("我的")
        // After the server marks the session as taken over, opening Mine makes a request that must
        // surface the dialog.
        backend.server.conflictLogin(id)
        compose.click("我的")
        compose.waitText("账号已在其他设备登录")
        compose.click("重新登录")
        compose.waitText("获取验证码")

        compose.smsLogin(backend.server, "13800000021") // a second conflict after logging in again
        // Each poll also runs 200 ms of main-looper work, so delayed navigation after the login
        // can finish before the route is read.
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); route() == "home" }
        backend.server.conflictLogin(id)
        compose.click("我的")
        compose.waitText("账号已在其他设备登录")
    }

    @Test
    fun bannedUserShowsDialogAndLogsOut() {
        val id = backend.loginAs("13800000023")
        compose.waitText("我的")
        backend.server.banUser(id, "发布违规内容")
        compose.click("我的")
        compose.waitText("您的账号因违反平台规则已被封禁。")
        compose.click("退出登录")
        compose.waitText("获取验证码")
    }

    @Test
    fun expiredSessionReturnsToLogin() {
        backend.loginAs("13800000022")
        compose.waitText("我的")
        backend.server.advanceClock(31L * 86_400_000)
        compose.click("我的")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        compose.waitUntil(10_000) { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        // The redirect carries navigate_to=login. onNewIntent is protected, so it is called by
        // reflection on the UI thread, just as the system would deliver it.
        assertEquals("login", intent.getStringExtra("navigate_to"))
        compose.runOnUiThread {
            MainActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
                .apply { isAccessible = true }.invoke(compose.activity, intent)
        }
        compose.waitText("获取验证码")
    }

    @Test
    fun lapsedAccessTokenIsRefreshedOnceForTheMineTabsRequests() {
        backend.loginAs("13800000024")
        compose.waitText("我的")
        // Past the 15-minute access token; the stand-in rotates the refresh token, so a second
        // refresh with the old one would be refused and log the user out.
        backend.server.advanceClock(16L * 60_000)
        compose.click("我的")
        compose.waitText("用户13800000024")
        // A single refresh must keep the session: no login redirect was started and the token
        // manager still reports a logged-in user.
        assertNull(app.peekNextStartedActivity())
        assertTrue((backend.singleton.provideTokenManagerProvider.get() as TokenManager).isLoggedIn.value)
    }

    @Test
    fun redirectStartedAsANewActivityOpensLogin() {
        backend.loginAs("13800000025")
        compose.waitText("我的")
        val intent = expireAndAwaitRedirect()
        // CLEAR_TASK ends the old activity; the intent starts a new one.
        compose.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        // use closes the new scenario when the block ends. After the new activity starts, login
        // must be the only back-stack entry.
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.waitText("获取验证码")
            assertEquals("login", route())
            assertNull(AppNavigator.currentNavigator!!.previousBackStackEntry)
        }
    }

    @Test
    fun secondExpiryAfterLoggingInAgainRedirectsAgain() {
        backend.loginAs("13800000026")
        compose.waitText("我的")
        val intent = expireAndAwaitRedirect()
        compose.runOnUiThread {
            MainActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
                .apply { isAccessible = true }.invoke(compose.activity, intent)
        }
        compose.smsLogin(backend.server, "13800000026")
        compose.waitText("我的")
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS) // the three seconds after the redirect
        // A second expiry after logging in again must again start a login redirect.
        assertEquals("login", expireAndAwaitRedirect().getStringExtra("navigate_to"))
    }
}
