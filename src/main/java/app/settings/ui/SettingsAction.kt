/*
 * Wraps a stored callback as a no-argument function whose behaviour depends on kind. With kind 0,
 * a plain callback runs only when checked is false. With any other kind, !checked is passed to a
 * Boolean callback.
 */
package app.settings.ui


/**
 * 按 kind 分派的无参回调：
 * 0 在未选中时调用回调；其余把取反后的状态交给回调。
 */
@Suppress("UNCHECKED_CAST")
class SettingsAction(
    private val kind: Int,
    private val checked: Boolean,
    private val target: Any
) : Function0<Unit> {

    /**
     * Fixes kind to 0, so the given function runs only while checked is false.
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
            else -> {
                (target as (Boolean) -> Unit)(!checked)
            }
        }
    }
}
