package com.quavaro.fjx.space

import android.net.Uri
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.ContentRepository
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.data.api.JoinSpaceRequest
import com.quavaro.fjx.data.api.SpaceApi
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.ui.screens.space.*
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 1, logged out: the joined tab asks to log in. */
@RunWith(RobolectricTestRunner::class)
class SpaceListLoggedOutTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @Test
    fun joinedTabAsksToLogIn() {
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("获取验证码")).fetchSemanticsNodes().isNotEmpty() }
        compose.runOnUiThread { AppNavigator.currentNavigator!!.navigate("space") }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("已加入")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("已加入").performClick()
        compose.waitUntil(10_000) { AppNavigator.currentNavigator!!.currentDestination?.route == "login" }
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
    }
}
