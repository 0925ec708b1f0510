/*
 * Runs the app under Robolectric against a seeded backend server and walks it through login, home,
 * space and mine. At each step it waits for a known text, then prints the semantics tree as
 * indented text. When native graphics are active, it also saves a PNG of the window. The backend
 * rule wraps the compose rule, so the server is running and its URL is set before MainActivity
 * starts.
 */
package com.quavaro.fjx

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import java.io.File

/**
 * The app's start, outside the test suite (surefire excludes it): tools/run-screen.sh.
 * Starts the backend stand-in and MainActivity under Robolectric, prints what each screen shows
 * (the texts of its semantics tree) and, where Robolectric's NATIVE graphics can draw (x86_64),
 * saves a PNG of the window to target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreenLauncher {
    /**
     * Both rules are created here but run in the order given by the RuleChain below.
     */
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The backend is the outer rule, so its before runs before the activity launches and its after
     * runs after the activity closes.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    /**
     * The output folder can be changed through the screens.dir system property and defaults to
     * target/screens.
     */
    private val outDir = File(System.getProperty("screens.dir", "target/screens"))

    @Test
    fun launch() {
        val server = backend.server
        // Seeds one approved creator with a space and two contents: one public, and one tied to
        // the space through spaceId.
        val creator = server.seedUser("13900000000", "abc12345", "鲸鱼达人", creatorStatus = "APPROVED")
        val space = server.seedSpace(creator, "达人的鲸域", 990, "每周更新")
        server.seedContent(creator, "第一条视频", "你好")
        server.seedContent(creator, "鲸域动态", "只给成员看", spaceId = space)
        show("login", "获取验证码")
        // Logs in after the login screen has been captured, so the app moves on to home by itself.
        backend.loginAs("13800000000")
        show("home", "首页")
        compose.onNodeWithText("鲸域").performClick()
        show("space", "达人的鲸域")
        compose.onNodeWithText("我的").performClick()
        show("mine", "用户13800000000")
    }

    private fun show(name: String, waitFor: String) {
        // Waits up to 15 seconds for any node that contains the text, unmerged matches included
        // through substring.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(waitFor, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        println("=== screen '$name' ===")
        printNode(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode(), 0)
        // Without native graphics there is nothing real to draw, so only the text dump is
        // produced.
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) return
        outDir.mkdirs()
        val file = File(outDir, "$name.png")
        // Compose's captureToImage waits for a frame Robolectric never draws: draw the window.
        val view = compose.activity.window.decorView
        // The bitmap takes the decor view's current size, which here comes from the
        // w360dp-h640dp-xhdpi qualifiers.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Drawing must run on the UI thread, because the view may only be touched there.
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        // PNG is lossless, so the quality value 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /**
     * Prints a node only if it has text, editable text, a content description or a role.
     */
    private fun printNode(node: SemanticsNode, depth: Int) {
        val c = node.config
        val parts = listOfNotNull(
            c.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.let { "text=\"$it\"" },
            c.getOrNull(SemanticsProperties.EditableText)?.let { "field=\"$it\"" },
            c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "desc=\"$it\"" },
            c.getOrNull(SemanticsProperties.Role)?.let { "role=$it" },
        )
        if (parts.isNotEmpty()) println("  ".repeat(depth) + "- " + parts.joinToString(" "))
        // Depth grows only under a node that was printed. Empty wrapper nodes therefore add no
        // indentation: a text child of an empty root prints at depth 0.
        node.children.forEach { printNode(it, depth + if (parts.isEmpty()) 0 else 1) }
    }
}
