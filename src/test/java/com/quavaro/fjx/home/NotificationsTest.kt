/*
 * Checks the notification list against the server: unread counts shown in the header, marking one
 * or all as read, clearing the list, and where a tap on each notification type leads.
 * Notifications are added on the server for the signed-in user. Server state is read back through
 * NotificationRepository from the app's singleton component.
 */
package com.quavaro.fjx.home

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.data.repository.NotificationRepository
import com.quavaro.fjx.BackendRule
import com.quavaro.fjx.LoggedInRule
import com.quavaro.fjx.MainActivity
import com.quavaro.fjx.awaitHome
import com.quavaro.fjx.data.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val backend = BackendRule()
    private val loggedIn = LoggedInRule(backend, "13800000001")
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(loggedIn).around(compose)

    private val repo get() = backend.singleton.notificationRepositoryProvider.get() as NotificationRepository
    /**
     * Unread count as the server reports it; anything other than Success fails the cast.
     */
    private fun unread() = (runBlocking { repo.getUnreadCount() } as Result.Success).data
    /**
     * Adds a notification for the signed-in user, with the body set to the title followed by "
     * 内容".
     */
    private fun note(type: String, title: String, data: Map<String, String> = emptyMap()) =
        backend.server.addNotification(loggedIn.userId, type, title, "$title 内容", data)

    private fun open() {
        compose.waitText("首页")
        compose.go("notifications")
    }

    @Test
    fun listUnreadMarkOneMarkAllAndClear() {
        note("SYSTEM", "通知一"); note("SYSTEM", "通知二"); note("SYSTEM", "通知三")
        open()
        compose.waitText("通知三")
        // The header shows the unread count in brackets, 3 here.
        compose.waitText("消息通知（3）")

        // Opening one notification marks it read, which drops the header count to 2, and the
        // server agrees.
        compose.onNodeWithText("通知一").performClick()
        compose.waitText("消息通知（2）")
        assertEquals(2, unread())

        compose.onNodeWithContentDescription("更多").performClick()
        compose.onNodeWithText("全部已读").performClick()
        // With nothing unread, the header loses its count; the match is exact, so "消息通知（0）" would
        // not satisfy this wait.
        compose.waitText("消息通知")
        assertEquals(0, unread())

        compose.onNodeWithContentDescription("更多").performClick()
        compose.onNodeWithText("清空").performClick()
        compose.waitText("确定清空所有通知吗？")
        // The dialog's confirm button is the last node with this text; the first is the menu item
        // that opened the dialog.
        compose.onAllNodesWithText("清空").onLast().performClick()
        compose.waitText("暂无通知")
        // The first page of 20 from the server is now empty.
        assertEquals(emptyList<Any?>(), (runBlocking { repo.getNotifications(1, 20) } as Result.Success).data)
    }

    @Test
    fun tapGoesWhereTheTypeSays() {
        note("SYSTEM", "系统消息")
        note("CONTACT_SUBMITTED", "无鲸域的解锁")
        note("NEW_FOLLOWER", "新粉丝来了")
        // A CONTACT_SUBMITTED notification with a spaceId opens that space's unlock list; the one
        // without a spaceId, above, keeps the user on the list.
        note("CONTACT_SUBMITTED", "有人解锁联系方式", mapOf("spaceId" to "s42"))
        note("CONTACT_CONFIRMED", "联系方式已确认")
        note("WITHDRAW_APPROVED", "提现已通过")
        open()
        for ((title, route) in listOf("新粉丝来了" to "followers", "有人解锁联系方式" to "contact/unlocks/{spaceId}",
            "联系方式已确认" to "unlocked-contacts", "提现已通过" to "wallet", "无鲸域的解锁" to "notifications", "系统消息" to "notifications")) {
            // Scrolls the list until the title is in view, retrying while the list is still
            // loading.
            compose.waitUntil(10_000) { runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(title)) }.isSuccess }
            compose.onNodeWithText(title).performClick()
            compose.waitForIdle()
            // The title is passed as the assertion message, so a failure names the notification.
            assertEquals(title, route, compose.route())
            // Pops back only when the tap actually navigated away from the list.
            if (route != "notifications") compose.back()
        }
        // All six taps marked their notifications read.
        compose.waitUntil(10_000) { unread() == 0 }
    }
}
