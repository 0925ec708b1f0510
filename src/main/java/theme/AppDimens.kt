/*
 * Shared spacing scale in dp, in steps of eight from small upward.
 */
package theme

import androidx.compose.ui.unit.dp

object AppDimens {
    val spacingSmall = 8.dp
    val spacingMedium = 16.dp
    val spacingLarge = 24.dp
    val spacingExtraLarge = 32.dp
}
