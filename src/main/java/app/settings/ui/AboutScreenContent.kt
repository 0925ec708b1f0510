package app.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavaro.fjx.R
import theme.AppColors

@Composable
fun AboutScreenContent(paddingValues: PaddingValues) {
    // The padding order matters here: the caller's insets are applied first, and the fixed 24 dp
    // margin is added inside them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(40.dp))
        // The content description repeats the title text, so screen readers announce the logo by
        // the app's name.
        Image(
            painter = painterResource(R.drawable.ic_app_logo),
            contentDescription = "涪鲸享",
            modifier = Modifier.size(80.dp)
        )
        Spacer(Modifier.height(16.dp))
        Text("涪鲸享", fontSize = 24.sp, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
        Spacer(Modifier.height(8.dp))
        Text("版本 1.0.2", fontSize = 14.sp, color = AppColors.textSecondary)
        Spacer(Modifier.height(32.dp))
        // The modifiers run in order: the shadow, then the background with the same 12 dp rounded
        // shape so the two outlines match, then the 20 dp padding, which insets the rows inside
        // the white area.
        Box(
            Modifier
                .fillMaxWidth()
                .shadow(2.dp, RoundedCornerShape(12.dp))
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(20.dp)
        ) {
            Column {
                InfoRow("公司名称", "示例企业")
                Spacer(Modifier.height(12.dp))
                InfoRow("软著证书号", "软著登字第00000000号")
                Spacer(Modifier.height(12.dp))
                InfoRow("客服邮箱", "support@mail.example")
            }
        }
        // The weight gives this spacer all the height the column has left, which pushes the footer
        // to the bottom of the page.
        Spacer(Modifier.weight(1f))
        Text(
            "Copyright © 2026 示例企业\n保留所有权利",
            fontSize = 12.sp,
            color = Color(0xFF9CA3AF),
            textAlign = TextAlign.Center,
            lineHeight = 18.sp
        )
        Spacer(Modifier.height(16.dp))
    }
}
