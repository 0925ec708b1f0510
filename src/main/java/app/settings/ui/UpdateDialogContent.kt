/*
 * Wraps the update dialog body in a white, rounded, padded Card and passes every argument through
 * unchanged to UpdateDialogCardContent.
 */
package app.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun UpdateDialogContent(
    forceUpdate: Boolean,
    versionName: String,
    fileSize: Long?,
    fileSizeText: String?,
    updateLog: String?,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    progress: Int
) {
    // The 16dp padding comes before the card's surface in the modifier chain, so it acts as an
    // outer margin around the rounded white area.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        // The Card's content lambda is column-scoped, which supplies the ColumnScope receiver that
        // UpdateDialogCardContent requires.
        UpdateDialogCardContent(
            forceUpdate = forceUpdate,
            versionName = versionName,
            fileSize = fileSize,
            fileSizeText = fileSizeText,
            updateLog = updateLog,
            onCancel = onCancel,
            onConfirm = onConfirm,
            progress = progress
        )
    }
}
