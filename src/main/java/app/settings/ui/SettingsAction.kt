package app.settings.ui

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.view.p1_2
import androidx.core.view.q1_2
import androidx.core.view.r1_2
import androidx.core.view.s1_2
import compat.JsonParser
import insets.ActivityContract

/**
 * 按 kind 分派的无参回调：
 * 0 在未选中时调用回调；1 让系统栏透明并按选中状态设置亮色外观；其余把取反后的状态交给回调。
 */
@Suppress("UNCHECKED_CAST")
class SettingsAction(
    private val kind: Int,
    private val checked: Boolean,
    private val target: Any
) : Function0<Unit> {

    /**
     * Shorthand for kind 0, where the callback runs only while checked is false.
     */
    constructor(checked: Boolean, function: () -> Unit) : this(0, checked, function)

    override fun invoke() {
        when (kind) {
            0 -> {
                val function = target as () -> Unit
                if (!checked) {
                    function()
                }
            }
            1 -> {
                // target must be a View whose context is an Activity, or this cast throws.
                val window = ((target as View).context as Activity).window
                // Zero is fully transparent ARGB for both bars.
                window.statusBarColor = 0
                window.navigationBarColor = 0
                val sdkInt = Build.VERSION.SDK_INT
                // Picked by API level: 35 and up, 30 to 34, 26 to 29, below 26.
                val controller: ActivityContract = if (sdkInt >= 35) {
                    s1_2(window)
                } else if (sdkInt >= 30) {
                    r1_2(window)
                } else if (sdkInt >= 26) {
                    q1_2(window)
                } else {
                    p1_2(window)
                }
                // Light bar appearance is on only when checked is false.
                val light = !checked
                controller.setLightStatusBars(light)
                controller.setLightNavigationBars(light)
                JsonParser.setDecorFitsSystemWindows(window, false)
            }
            else -> {
                (target as (Boolean) -> Unit)(!checked)
            }
        }
    }
}
