package com.quavaro.fjx

import app.data.repository.AuthRepository
import app.di.SingletonComponentImpl
import backend.BackendServer
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/** The backend stand-in, started before the app and pointed at through fjx.api.baseUrl. */
class BackendRule : ExternalResource() {
    val server = BackendServer()

    override fun before() {
        server.start()
        System.setProperty("fjx.api.baseUrl", server.baseUrl)
    }

    override fun after() = server.stop()

    val singleton get() = (RuntimeEnvironment.getApplication() as FjxApplication).generatedComponent() as SingletonComponentImpl

    /** A returning user: made on the server and logged in through the app's own repository. */
    fun loginAs(phone: String, password: String = "abc12345", nickname: String = "用户$phone"): String {
        val id = server.seedUser(phone, password, nickname)
        runBlocking { (singleton.authRepositoryProvider.get() as AuthRepository).loginByPassword(phone, password) }
        return id
    }
}

/** Logs [phone] in before the activity starts, so the app opens past the login screen. */
class LoggedInRule(private val backend: BackendRule, private val phone: String) : ExternalResource() {
    lateinit var userId: String
    override fun before() {
        userId = backend.loginAs(phone)
    }
}

/**
 * Waits until a logged-in start has opened home and settled. The login screen, composed first,
 * sends a logged-in user home once more from its own effect; a test's navigate made before that
 * frame is undone by it.
 */
fun AndroidComposeTestRule<*, *>.awaitHome() {
    waitUntil(10_000) { AppNavigator.currentNavigator?.currentDestination?.route == "home" }
    waitForIdle()
}
