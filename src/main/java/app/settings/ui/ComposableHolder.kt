/*
 * Turns a target and a kind into a click callback; kind 1 runs checkUpdate on an UpdateViewModel,
 * and other kinds do nothing.
 */
package app.settings.ui

import com.quavaro.fjx.ui.screens.settings.UpdateViewModel

/** 设置页的点击回调；kind 1 检查更新。 */
class ComposableHolder(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (target as UpdateViewModel).checkUpdate()
        }
    }
}
