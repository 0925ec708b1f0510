/*
 * Checks the profile editor: nickname validation and saving gender, age and avatar. Every change
 * goes through the form, and the stored profile is then read back through the user API to see what
 * reached the server.
 */
package com.quavaro.fjx.mine

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.awaitHome
import com.quavaro.fjx.data.api.UserApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val backend = BackendRule()
    private val loggedIn = LoggedInRule(backend, "13800000001")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(loggedIn).around(compose)

    /**
     * Fetches the stored profile through the API, blocking the test thread until it answers.
     */
    private fun profile() = runBlocking { (backend.singleton.userApiProvider.get() as UserApi).getProfile() }.user!!

    private fun openEdit() {
        compose.awaitHome()
        compose.go("profile/edit")
        compose.waitText("个人头像")
        compose.waitText("用户13800000001")
    }

    private fun saveWithNickname(nickname: String) {
        compose.input(0, nickname)
        compose.tap("保存")
    }

    @Test
    fun nicknameRules() {
        openEdit()
        // Each pair is a nickname and the toast expected for it; input clears the field first, so
        // each name is tried alone, e.g. "ab王小" holds two Chinese characters where three are
        // required.
        for ((name, error) in listOf("  " to "请输入昵称", "王" to "昵称至少2个字符", "王小明!" to "昵称只能包含中英文、数字、下划线",
            "12345" to "昵称不能为纯数字", "_王小明" to "昵称不能以数字或符号开头", "ab王小" to "昵称需至少3个中文字符",
            "王小王小王小" to "昵称不能有连续重复字符", "王小明admin" to "昵称包含敏感词")) {
            saveWithNickname(name)
            compose.waitToast(error)
        }
        // Every name was refused, so the stored nickname is still the default.
        assertEquals("用户13800000001", profile().nickname)
    }

    private fun pickAge(age: Int) {
        // The label comes from the stored age, or 请选择 when none is stored; it is read from the
        // server, not from the form.
        compose.tap(if (profile().age == null) "请选择" else "${profile().age}岁")
        compose.until { compose.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() }
        // Scrolls the age list to index age - 1 so the row is composed before the tap looks for
        // its text.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(age - 1)
        compose.tap("${age}岁")
    }

    @Test
    fun saveGenderAgeFrom18AndAvatar() {
        openEdit()
        compose.input(0, "王小明")
        compose.tap("女")
        pickAge(17)
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("点击更换头像")))[0].performClick() // the avatar, first of the form
        compose.pickFile()
        // Save is waited on until enabled, which follows the avatar upload.
        compose.until { compose.onAllNodes(hasText("保存") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.tap("保存")
        compose.until { compose.route() == "home" }
        val saved = profile()
        assertEquals(listOf("王小明", "FEMALE"), listOf(saved.nickname, saved.gender))
        // An age of 17 is expected not to be stored at all.
        assertNull(saved.age)
        assertTrue(saved.avatar!!.startsWith(backend.server.rootUrl + "oss/"))

        compose.go("profile/edit")
        compose.waitText("王小明")
        compose.onNode(hasText("男") and hasClickAction()).assertDoesNotExist() // gender is set once
        pickAge(18)
        compose.tap("保存")
        compose.until { compose.route() == "home" }
        assertEquals(listOf<Any?>("FEMALE", 18), profile().let { listOf(it.gender, it.age) })
    }
}
