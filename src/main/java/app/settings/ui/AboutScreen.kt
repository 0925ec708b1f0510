/*
 * Builds the About page as a Scaffold on a light grey background, taking its top bar and body from
 * prebuilt composable objects, and defines InfoRow, the label-over-value pair that
 * AboutScreenContent stacks inside its card.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import navigation.AppNavigator

@Composable
fun AboutScreen(navController: AppNavigator) {
    // The Scaffold's inner padding is passed on to the body lambda so the body can stay clear of
    // the top bar, while the navigator goes only to the top bar.
    Scaffold(
        topBar = { AboutTopAppBarLambda(navController).invoke(currentComposer, 0) }, containerColor = Color(0xFFF9FAFB)
    ) { AboutComposableSingletons.lambda3.invoke(it, currentComposer, 0) }
}

@Composable
fun InfoRow(label: String, value: String) {
    // The label sits 4 dp above the value in smaller, fixed grey text, and the value uses the
    // theme's secondary text colour.
    Column {
        Text(label, fontSize = 12.sp, color = Color(0xFF9CA3AF))
        Spacer(Modifier.height(4.dp))
        Text(value, fontSize = 14.sp, color = AppColors.textSecondary)
    }
}
