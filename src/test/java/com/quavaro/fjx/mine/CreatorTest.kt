package com.quavaro.fjx.mine

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.data.repository.CreatorRepository
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.data.api.ContactApi
import com.quavaro.fjx.data.api.ContentApi
import com.quavaro.fjx.data.api.SpaceApi
import com.quavaro.fjx.data.model.CreatorStatus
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
class CreatorTest {
    private val backend = BackendRule()
    private val loggedIn = LoggedInRule(backend, "13800000001")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(loggedIn).around(compose)

    private val submit = hasText("创建鲸域") and hasClickAction()

    @Test
    fun createSpaceByUnapprovedUserShowsCertificationDialog() {
        compose.waitText("首页")
        compose.go("space/create")
        compose.waitText("加入价格")
        compose.input(0, "摄影小站")
        compose.input(2, "1")
        compose.onNode(submit).performClick()
        compose.waitText("请先完成达人认证并通过审核")
        compose.tap("去认证")
        compose.until(5_000) { compose.route() == "creator/apply" }
    }
}
