package auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppColors

/** Back arrow of the password screens' top bars. */
@Composable
internal fun AuthBackIcon() {
    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = "返回", tint = Color(0xFF1E293B))
}

@Composable
internal fun AuthTitle(text: String) {
    Text(text = text, color = Color(0xFF1E293B), fontSize = 17.sp, fontWeight = FontWeight.Bold)
}

/** Change-password top bar's back icon. */
object ChangePasswordComposables {
    @JvmField
    val changePasswordIconLambda: Any = BackIconLambda.INSTANCE
}

/** Forgot-password top bar: title, back icon, and the × that clears the phone field. */
object BackIconContents {
    @JvmField
    val navigationIcon: @Composable () -> Unit = { AuthTitle("忘记密码") }

    @JvmField
    val backIconLambda: @Composable () -> Unit = { AuthBackIcon() }

    @JvmField
    val backIcon: @Composable () -> Unit = ForgotPasswordCloseIconLambda.closeIcon
}

/** Set-password screen: the back icon and the label of the button that goes to login. */
object ButtonLabelContent {
    @JvmField
    val buttonLabelIconLambda: @Composable () -> Unit = { AuthBackIcon() }

    @JvmField
    val instance: @Composable RowScope.() -> Unit = {
        Text(text = "暂不设置，返回登录", color = AppColors.textSecondary, fontSize = 14.sp)
    }
}
