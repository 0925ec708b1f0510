/*
 * Drives the password reset, password change and SMS-based password setup through MainActivity,
 * and checks the reset view model's password rules directly. In each class the backend rule wraps
 * any login setup, and the activity rule sits innermost, so the server is up and the account is in
 * place before the app launches. SMS codes are read back from the server by phone number and
 * purpose, so the UI flows need no real messages. Where the UI alone would not prove it, the new
 * password is checked against the server with passwordWorks.
 */
package com.quavaro.fjx.auth

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.data.repository.AuthRepository
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.ui.screens.auth.ForgotPasswordViewModel
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * With the backend outermost, the server starts before the activity launches and stops only
     * after the activity has been torn down.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @Test
    fun resetPasswordThenLogInWithIt() {
        // The account must exist with an old password first, so the reset replaces a known
        // password.
        backend.server.seedUser("13800000010", "abc12345")
        compose.waitText("密码登录")
        compose.click("密码登录")
        compose.click("忘记密码？")
        compose.waitText("重置密码")
        compose.type("请输入注册手机号", "13800000010")
        compose.click("获取验证码")
        // The code is issued only after the tap has reached the server, so this polls for up to 10
        // s for the "reset" code; the !! on the next line relies on this wait.
        compose.waitUntil(10_000) { backend.server.smsCode("13800000010", "reset") != null }
        compose.type("请输入验证码", backend.server.smsCode("13800000010", "reset")!!)
        compose.type("8-20位，需包含字母和数字", "new@1234")
        compose.type("请再次输入新密码", "new@1234")
        compose.click("重置密码")
        // The login screen's forgot-password link showing again marks the reset as done; logging
        // in with the new password and reaching the home text proves the server accepted it.
        compose.waitText("忘记密码？")
        compose.type("请输入手机号", "13800000010")
        compose.type("请输入密码", "new@1234")
        compose.tickAgreement()
        compose.click("立即登录")
        compose.waitText("鲸域")
    }

    @Test
    fun passwordRulesAndConfirmation() {
        compose.waitText("获取验证码")
        // Waiting for the code button first means the activity is up before its ViewModelStore is
        // asked for the view model.
        val vm = ViewModelProvider(compose.activity)[ForgotPasswordViewModel::class.java]
        // Sets the password, then reads passwordError from the state that this update produced;
        // null means the input passed every rule.
        fun rule(p: String): String? = vm.updatePassword(p).let { vm.uiState.value.passwordError }
        // "abc 12345" has 9 characters, letters and digits, so only the space can fail it; this
        // makes the character-set rule the one reported.
        assertEquals("密码只能包含字母、数字和特殊字符@\$!%*#?&", rule("abc 12345"))
        // Seven characters, one short of the minimum of 8.
        assertEquals("密码长度不足8位", rule("abc1234"))
        // 21 characters, one over the maximum of 20.
        assertEquals("密码长度超过20位", rule("abcdefghij1234567890x"))
        assertEquals("密码需包含字母", rule("12345678"))
        assertEquals("密码需包含数字", rule("abcdefgh"))
        // Ten characters using every allowed special character, with one letter and one digit, so
        // it passes.
        assertNull(rule("a1@\$!%*#?&"))
        // Exactly 20 characters, so the upper bound is inclusive.
        assertNull(rule("abcdefghij123456789x"))
        // Phone and code are filled so that isValid below depends only on whether the confirmation
        // matches.
        vm.updatePhone("13800000011")
        vm.updateCode("1234")
        vm.updateConfirmPassword("abcdefghij123456789y")
        assertTrue(vm.uiState.value.confirmError)
        assertFalse(vm.uiState.value.isValid)
        vm.updateConfirmPassword("abcdefghij123456789x")
        assertFalse(vm.uiState.value.confirmError)
        assertTrue(vm.uiState.value.isValid)
    }
}

@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(LoggedInRule(backend, "13800000012")).around(compose)

    @Test
    fun changePasswordLogsOut() {
        compose.waitText("鲸域")
        // The screen is reached by route rather than through menus, and navigation has to run on
        // the UI thread.
        compose.runOnUiThread { AppNavigator.currentNavigator!!.navigate("change-password") }
        compose.waitText("原密码")
        compose.type("请输入原密码", "abc12345")
        compose.type("8-20位，需包含字母和数字", "new12345")
        compose.type("请再次输入密码", "new12345")
        compose.click("修改密码")
        // The code button means the app has left the signed-in screens and is back at login after
        // the change.
        compose.waitText("获取验证码")
        // Server-side check: only the new password is accepted, and the old one is refused.
        assertTrue(passwordWorks(backend.server, "13800000012", "new12345"))
        assertFalse(passwordWorks(backend.server, "13800000012", "abc12345"))
    }
}

@RunWith(RobolectricTestRunner::class)
class SetPasswordBySmsTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Seeds an account with no password and signs in by SMS before the activity starts, so the app
     * opens signed in to a passwordless account.
     */
    private val noPassword = object : ExternalResource() {
        override fun before() {
            backend.server.seedUser("13800000013")
            // Using the app's own singleton repository means the sign-in happens in the same
            // component that the activity uses.
            val auth = backend.singleton.authRepositoryProvider.get() as AuthRepository
            runBlocking {
                auth.sendSms("13800000013", "login")
                auth.loginBySms("13800000013", backend.server.smsCode("13800000013", "login")!!, null)
            }
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(noPassword).around(compose)

    @Test
    fun accountWithoutPasswordSetsOneWithSmsCode() {
        compose.waitText("鲸域")
        compose.runOnUiThread { AppNavigator.currentNavigator!!.navigate("change-password") }
        // For a passwordless account the screen shows this notice and asks for an SMS code instead
        // of the original password.
        compose.waitText("ℹ️ 您还未设置密码，请先设置密码")
        compose.click("获取验证码")
        compose.waitUntil(10_000) { backend.server.smsCode("13800000013", "reset") != null }
        compose.type("请输入验证码", backend.server.smsCode("13800000013", "reset")!!)
        compose.type("8-20位，需包含字母和数字", "new12345")
        compose.type("请再次输入密码", "new12345")
        compose.click("设置密码")
        // Polls until the server accepts the new password, then expects the app back on the home
        // screen.
        compose.waitUntil(10_000) { passwordWorks(backend.server, "13800000013", "new12345") }
        compose.waitText("鲸域")
    }
}
