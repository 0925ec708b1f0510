/*
 * Lays out the body of the app-update dialog: a title, the version, an optional size line, an
 * optional scrollable changelog and a row of action buttons. The forceUpdate flag drives three
 * choices together: the title wording, whether the cancel button exists, and how the confirm
 * button is sized and arranged. It is a ColumnScope extension, so it can only be called inside a
 * column-scoped parent such as the Card in UpdateDialogContent. Callbacks go straight to the
 * buttons, and the only state held here is the changelog scroll position.
 */
package app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.text.isNotBlank

@Composable
fun ColumnScope.UpdateDialogCardContent(
    forceUpdate: Boolean,
    versionName: String,
    fileSize: Long?,
    fileSizeText: String?,
    updateLog: String?,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    progress: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = if (forceUpdate) "发现新版本（必须更新）" else "发现新版本",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF1F2937)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "v$versionName",
            fontSize = 16.sp,
            color = Color(0xFFFF4D97)
        )
        // The size row appears only when fileSize is non-null, yet its text comes from
        // fileSizeText. If fileSize is 1024 and fileSizeText is null, the row shows the label with
        // nothing after it.
        if (fileSize != null) {
            Text(
                text = "大小: ${fileSizeText ?: ""}",
                fontSize = 14.sp,
                color = Color(0xFF6B7280)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // A blank log such as "  " hides both the heading and the box, the same as null.
        if (updateLog != null && updateLog.isNotBlank()) {
            Text(
                text = "更新内容：",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF1F2937)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The box stops growing at 200dp, so a longer log scrolls inside the Text's own scroll
            // state instead of stretching the dialog.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 200.dp)
                    .background(Color(0xFFF5F5F5), RoundedCornerShape(8.dp))
                    .padding(12.dp)
            ) {
                Text(
                    text = updateLog,
                    fontSize = 14.sp,
                    color = Color(0xFF6B7280),
                    lineHeight = 20.sp,
                    modifier = Modifier.verticalScroll(rememberScrollState())
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // With two buttons, spacedBy puts a 12dp gap between them. With only the confirm button,
        // Center is used.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (forceUpdate) Arrangement.Center else Arrangement.spacedBy(12.dp)
        ) {
            // A forced update offers no way to dismiss the dialog
            if (!forceUpdate) {
                OutlinedButton(
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = Color(0xFF6B7280)
                    ),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    Text("取消")
                }
            }
            // When both buttons are present, each takes weight 1f so they split the row evenly.
            // Alone, the confirm button fills the full width.
            Button(
                onClick = onConfirm,
                modifier = if (forceUpdate) Modifier.fillMaxWidth() else Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFFF4D97)
                ),
                shape = RoundedCornerShape(8.dp)
            ) {
                // The label receives the download progress and the forceUpdate flag, which is
                // passed under the name isUpdate.
                UpdateButtonLabel(progress = progress, isUpdate = forceUpdate)
            }
        }
    }
}
