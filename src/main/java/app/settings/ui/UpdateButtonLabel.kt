/*
 * Sets the white button text. Progress of exactly 100 shows the install prompt; otherwise isUpdate
 * chooses between the update-now and download-now wording.
 */
package app.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.UpdateButtonLabel(progress: Int, isUpdate: Boolean) {
    Text(
        text = if (progress == 100) "点击安装" else if (isUpdate) "立即更新" else "立即下载",
        color = Color.White
    )
}
