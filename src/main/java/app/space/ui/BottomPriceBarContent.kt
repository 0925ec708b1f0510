/*
 * Renders a bottom bar row with one call-to-action button, in one of two layouts chosen by
 * fullWidth. In the compact layout a yen-prefixed price sits at the start and a weighted spacer
 * pushes a fixed-width button to the end. In the full-width layout only the button shows,
 * stretched across the row. The class is itself a composable lambda, so all inputs are fixed when
 * it is constructed and read on each invoke.
 */
package app.space.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import kotlinx.coroutines.CoroutineScope

class BottomPriceBarContent(
    private val fullWidth: Boolean,
    private val isBusy: Boolean,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
    private val onClick: () -> Unit,
    private val price: String,
    private val startBrush: Brush,
    private val endBrush: Brush
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier
        val arrangement = Arrangement.Start
        val alignment = androidx.compose.ui.Alignment.CenterVertically

        Row(
            modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp).navigationBarsPadding(),
            horizontalArrangement = arrangement,
            verticalAlignment = alignment
        ) {
            // Compact layout only: when fullWidth is true the price column and spacer are skipped,
            // so the button is the Row's only child.
            if (!fullWidth) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.Start
                ) {
                    Text(
                        text = "¥$price",
                        color = AppColors.Primary,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The spacer takes all leftover width, which pushes the 160 dp button to the row's
                // end; e.g. on a 360 dp screen minus 32 dp of padding, an 80 dp price text leaves
                // an 88 dp spacer.
                Spacer(modifier = Modifier.weight(1f))
            }

            // Height stays at 48 dp in both layouts; only the width rule changes.
            val buttonModifier = Modifier
                .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier.width(160.dp))
                .height(48.dp)
            // The full-width button gets a deeper shadow (12 dp against 8 dp) and, below, a faint
            // green spot colour, while the compact one's spot colour is transparent.
            val elevation = if (fullWidth) 12.dp else 8.dp
            
            // Clicks go through a ScrollAndInvokeAction built from fullWidth, scope, onClick and
            // scrollState rather than onClick directly. The button is disabled while isBusy. Its
            // transparent container and zero padding leave only what JoinButtonContent draws
            // inside the rounded shape.
            Button(
                onClick = ScrollAndInvokeAction(fullWidth, scope, onClick, scrollState) as () -> Unit,
                modifier = buttonModifier.shadow(
                    elevation = elevation,
                    shape = RoundedCornerShape(24.dp),
                    spotColor = if (fullWidth) Color(0xFF10B981).copy(alpha = 0.3f) else Color.Transparent
                ),
                enabled = !isBusy,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = Color.White),
                contentPadding = PaddingValues(0.dp)
            ) {
                JoinButtonContent(
                    joinedBrush = startBrush,
                    defaultBrush = endBrush,
                    joined = fullWidth,
                    loading = isBusy
                )
            }
        }
    }
}
