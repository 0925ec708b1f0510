/*
 * When editing is allowed, navigates to the selected content's edit route and then clears the
 * selection.
 */
package app.space.ui

import androidx.compose.runtime.MutableState
import com.quavaro.fjx.data.model.Content

/** 跳转到所选内容的编辑页，并清除当前选中项 */
class OpenContentEditAction(
    private val readOnly: Boolean,
    private val navigator: navigation.AppNavigator,
    private val selectedContent: MutableState<Content?>,
) {
    operator fun invoke() {
        if (!readOnly) {
            // The caller must set a selection first; a null value throws here.
            val cur = selectedContent.value!!
            navigator.navigate("content/edit/${cur.id}")
            selectedContent.value = null
        }
    }
}
