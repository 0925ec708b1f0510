/*
 * Wraps WeChatSettingContent in a full-width white card with 16 dp padding and 16 dp rounded
 * corners, passing every parameter through unchanged. The province, city, district and
 * pending-selection states stay owned by the caller, so the card holds no state of its own.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun WeChatSettingCard(
    provinceState: MutableState<String>,
    cityState: MutableState<String>,
    districtState: MutableState<String>,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
    pendingSelection: MutableState<String?>,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        // Named arguments keep each state matched to its parameter; swapping the three same-typed
        // String states would still compile.
        WeChatSettingContent(
            provinceState = provinceState,
            cityState     = cityState,
            districtState = districtState,
            onDismiss     = onDismiss,
            onSelect      = onSelect,
            pendingSelection = pendingSelection,
        )
    }
}
