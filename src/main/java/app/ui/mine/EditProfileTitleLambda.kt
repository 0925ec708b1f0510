/*
 * Draws one centered, semibold 18sp title line as a composable function object, so a single shared
 * instance can fill any no-argument composable slot.
 */
package app.ui.mine

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal class EditProfileTitleLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
                text = "选择年龄",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF111827),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
        )
    }

    companion object {
        /**
         * The class has no fields, so this one instance serves every caller.
         */
        val instance = EditProfileTitleLambda()
    }
}
