/*
 * Renders a white rounded card that reports an update download: a bold heading, a linear bar and a
 * percentage label that both come from the same progress value, and a hint line whose wording
 * depends on autoInstall. The card holds no state of its own, so callers must recompose it with
 * new values as the download advances.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 展示下载进度的卡片
 */
@Composable
fun DownloadProgressCard(progress: Int, autoInstall: Boolean) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "正在下载更新",
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF1F2937)
            )

            Spacer(modifier = Modifier.height(24.dp))

            // progress is treated as a 0–100 percentage and scaled to the indicator's 0–1
            // fraction, so 45 becomes 0.45. The float divisor is what matters here, because
            // integer division would give 0 for every value under 100.
            LinearProgressIndicator(
                progress = progress / 100f,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                color = Color(0xFFFF4D97),
                trackColor = Color(0xFFF5F5F5)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Shows the raw integer, so 45 reads "45%". Nothing clamps the value, so anything
            // outside 0–100 appears exactly as it was passed.
            Text(
                text = "$progress%",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFFFF4D97)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // When autoInstall is true, the text says installation will start by itself. When it
            // is false, the text tells the user to tap the notification to install.
            Text(
                text = if (autoInstall) "下载完成后将自动安装" else "下载完成后请点击通知栏安装",
                fontSize = 14.sp,
                color = Color(0xFF6B7280)
            )
        }
    }
}
