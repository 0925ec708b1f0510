package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** 运营申请页顶栏的标题与返回图标。 */
object PasswordFieldHandler {
    @JvmField
    val title: @Composable () -> Unit = { Text("申请成为运营") }

    @JvmField
    val passwordFieldIconLambda: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
}
