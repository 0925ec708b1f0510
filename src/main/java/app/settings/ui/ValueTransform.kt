package app.settings.ui

import androidx.compose.runtime.MutableState

// Writes a new value into the state; kind selects how the incoming value is converted.
class ValueTransform(
    private val kind: Int,
    private val state: MutableState<Any?>
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            // Kinds 0 to 4 and 7 store the value unchanged; a value of another type throws
            // ClassCastException.
            0 -> state.value = it as String
            1 -> state.value = it as Boolean
            2 -> state.value = it as String
            3 -> state.value = it as String
            4 -> state.value = it as Boolean
            // Keeps digits and the first dot, with at most two decimal places.
            5 -> state.value =
                (it as String).filter { it.isDigit() || it == '.' }.let { raw ->
                    val firstDot = raw.indexOf('.')
                    // For example, "12.3.45a6" filters to "12.3.456" and becomes "12." + "34" =
                    // "12.34". Digits before the dot are not limited.
                    if (firstDot >= 0) {
                        raw.substring(0, firstDot + 1) + raw.substring(firstDot + 1)
                            .replace(".", "").take(2)
                    } else raw
                }
            // Ignores the argument; the state must already hold a Boolean.
            6 -> state.value = !(state.value as Boolean)
            7 -> state.value = it as Boolean
            else -> if ((it as String).length <= 6) state.value = it.uppercase()
        }
    }
}
