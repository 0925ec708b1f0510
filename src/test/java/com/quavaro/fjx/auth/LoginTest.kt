/*
 * Login screen tests against a real backend server. They cover the SMS countdown and invite-code
 * input rules, the order of the view model's checks, server error messages, the new-user password
 * step and the agreement links. Most tests drive the UI through the AuthKit helpers.
 * loginChecksRunInOrder calls LoginViewModel directly, and LoggedInStartTest logs in through a
 * rule before the activity starts.
 */
package com.quavaro.fjx.auth

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.ui.screens.login.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * The backend is the outer rule, so it is running before MainActivity starts.
     */
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @Test
    fun smsLoginWithCountdownReachesHome() {
        backend.server.seedUser("13800000001", "abc12345")
        compose.waitText("获取验证码")
        compose.type("请输入手机号", "13800000001")
        compose.click("获取验证码")
        // After the code is sent, the button shows a countdown starting at 60s and stays disabled
        // meanwhile.
        compose.waitText("60s")
        compose.onNodeWithText("60s").assertIsNotEnabled()
        // Moving the main looper one second ahead takes the countdown from 60s to 59s.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        compose.waitText("59s")
        compose.type("邀请码（新用户必填）", "abc1234") // 7 characters: dropped
        // The field is still empty, so the placeholder matches again. The field shows the six
        // characters in upper case, as the next assertion checks.
        compose.type("邀请码（新用户必填）", "ab12cd")
        compose.onNode(hasSetTextAction() and hasText("AB12CD")).assertExists()
        compose.type("请输入验证码", backend.server.smsCode("13800000001", "login")!!)
        compose.tickAgreement()
        compose.click("立即登录")
        compose.waitText("鲸域")
        // Home is reached and the login button is no longer composed.
        assertFalse(compose.has("立即登录"))
    }

    @Test
    fun loginChecksRunInOrder() {
        compose.waitText("获取验证码")
        // The view model comes from the activity's ViewModelStore and is driven through its
        // methods without touching the UI.
        val vm = ViewModelProvider(compose.activity)[LoginViewModel::class.java]
        // Input containing a non-digit is rejected as a whole, so both fields stay empty rather
        // than keeping their digits.
        vm.updatePhone("1380000000a")
        vm.updateCode("12a")
        assertEquals("", vm.uiState.value.phone)
        assertEquals("", vm.uiState.value.code)
        // Checks run in a fixed order, each one reached only after the one before passes:
        // agreement, then phone format (ten digits fails), then a 4-digit code (123 fails), then a
        // password in password mode.
        vm.updatePhone("1380000000")
        vm.login()
        assertEquals("请阅读并同意用户协议和隐私政策", vm.uiState.value.error)
        vm.toggleAgreement()
        vm.login()
        assertEquals("请输入正确的手机号", vm.uiState.value.error)
        vm.updatePhone("13800000002")
        vm.updateCode("123")
        vm.login()
        assertEquals("请输入4位验证码", vm.uiState.value.error)
        vm.switchLoginMode()
        vm.login()
        assertEquals("请输入密码", vm.uiState.value.error)
    }

    @Test
    fun wrongSmsCodeShowsServerMessage() {
        backend.server.seedUser("13800000003", "abc12345")
        compose.waitText("获取验证码")
        compose.type("请输入手机号", "13800000003")
        compose.click("获取验证码")
        compose.waitUntil(10_000) { backend.server.smsCode("13800000003", "login") != null }
        // Picks a code that is sure to differ from the one the server sent.
        val wrong = if (backend.server.smsCode("13800000003", "login") == "1111") "2222" else "1111"
        compose.type("请输入验证码", wrong)
        compose.tickAgreement()
        compose.click("立即登录")
        compose.waitText("验证码错误")
        assertFalse(compose.has("鲸域"))
    }

    @Test
    fun newUserSetsPasswordAfterFirstSmsLogin() {
        // The phone number is not seeded, so the SMS login creates a new user and leads to the
        // welcome password step.
        compose.smsLogin(backend.server, "13800000004")
        compose.waitText("欢迎加入")
        compose.type("8-20位，需包含字母和数字", "new12345")
        compose.type("请再次输入密码", "new12345")
        compose.click("确定")
        compose.waitText("鲸域")
        assertTrue(passwordWorks(backend.server, "13800000004", "new12345"))
    }

    @Test
    fun passwordLoginShowsServerMessageThenLogsIn() {
        backend.server.seedUser("13800000005", "abc12345")
        compose.waitText("密码登录")
        compose.click("密码登录")
        compose.type("请输入手机号", "13800000005")
        compose.type("请输入密码", "wrong123")
        compose.tickAgreement()
        compose.click("立即登录")
        compose.waitText("手机号或密码错误")
        // The second text field on the password form is the password field; it is cleared before
        // the right password is typed.
        compose.onAllNodes(hasSetTextAction())[1].run { performTextClearance(); performTextInput("abc12345") }
        compose.click("立即登录")
        compose.waitText("鲸域")
    }

    @Test
    fun tabsSwitchAndAgreementLinksOpenPolicies() {
        compose.waitText("密码登录")
        compose.click("密码登录")
        compose.waitText("忘记密码？")
        assertFalse(compose.has("获取验证码"))
        compose.click("短信登录")
        compose.waitText("获取验证码")
        assertFalse(compose.has("忘记密码？"))
        // Each agreement link opens its policy page; navigateUp returns to login before the second
        // link is clicked.
        compose.click("《用户协议》")
        compose.waitText("用户服务协议")
        compose.runOnUiThread { navigation.AppNavigator.currentNavigator!!.navigateUp() }
        compose.click("《隐私政策》")
        compose.waitText("隐私政策")
    }
}

/**
 * The rule chain runs backend, then login, then activity, so the app starts with a stored session
 * already in place.
 */
@RunWith(RobolectricTestRunner::class)
class LoggedInStartTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(LoggedInRule(backend, "13800000006")).around(compose)

    @Test
    fun loggedInUserSkipsLogin() {
        // A logged-in start must open home without ever showing the SMS login button.
        compose.waitText("鲸域")
        assertFalse(compose.has("获取验证码"))
    }
}
