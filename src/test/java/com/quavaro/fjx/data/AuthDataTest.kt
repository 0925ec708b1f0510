/*
 * Exercises AuthRepository and TokenManager as the application's generated singleton component
 * provides them, over HTTP to a BackendServer started for each test instance. The server's URL is
 * published through the fjx.api.baseUrl system property before the component is looked up. SMS
 * codes are read back from the server, and token state is checked on TokenManager after each call.
 */
package com.quavaro.fjx.data

import app.auth.TokenManager
import app.data.repository.AuthRepository
import app.di.SingletonComponentImpl
import backend.BackendServer
import com.quavaro.fjx.FjxApplication
import com.quavaro.fjx.data.model.LoginResponse
import com.quavaro.fjx.data.model.Result
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The data layer as the app's singleton component builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthDataTest {
    /**
     * Field initializers run in order, so the property is set before the component and
     * repositories below are obtained.
     */
    private val server = BackendServer().start().also { System.setProperty("fjx.api.baseUrl", it.baseUrl) }
    private val component = (RuntimeEnvironment.getApplication() as FjxApplication).generatedComponent() as SingletonComponentImpl
    private val auth = component.authRepositoryProvider.get() as AuthRepository
    private val tokens = component.provideTokenManagerProvider.get() as TokenManager

    @Test
    fun smsLoginSavesTokens() = runBlocking {
        assertEquals(Result.Success(Unit), auth.sendSms("13800000001", "login"))
        val login = auth.loginBySms("13800000001", server.smsCode("13800000001", "login")!!, null)
        // An account created by SMS login has no password yet, so the response flags
        // needSetPassword.
        assertTrue((login as Result.Success<LoginResponse>).data.needSetPassword)
        assertTrue(tokens.isLoggedIn.value)
        assertEquals(login.data.accessToken, tokens.accessToken)
        server.stop()
    }

    @Test
    fun wrongCodeIsRefusedWithServerMessage() = runBlocking {
        auth.sendSms("13800000002", "login")
        // Chooses whichever of "1111" and "2222" differs from the real code, so the wrong code can
        // never match by chance.
        val wrong = if (server.smsCode("13800000002", "login") == "1111") "2222" else "1111"
        assertEquals(Result.Error("验证码错误"), auth.loginBySms("13800000002", wrong, null))
        assertFalse(tokens.isLoggedIn.value)
        server.stop()
    }

    @Test
    fun refreshesAtOnceBothSucceed() = runBlocking {
        server.seedUser("13800000003", "abc12345", "用户13800000003")
        auth.loginByPassword("13800000003", "abc12345")
        // The startup refresh and an expired request's refresh overlap; the stand-in rotates the refresh token.
        val held = server.hold("api/auth/refresh")
        val both = List(2) { async(Dispatchers.IO) { tokens.refreshToken() } }
        Thread.sleep(500)
        held.countDown()
        // Both callers must see success, even though the refresh token changes in between.
        assertEquals(listOf(true, true), both.map { it.await() })
        server.stop()
    }
}
