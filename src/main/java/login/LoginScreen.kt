/*
 * Builds the Compose login screen. LoginScreen collects the view model's UI state and login flag,
 * then runs keyed effects for four jobs: leaving the screen when already logged in or once login
 * succeeds, going to the set-password page, and shaking the form and showing a snackbar on error.
 * It then draws a gradient background and hands the state holder, the shake animatable and the
 * password-visibility state to LoginScreenContent, so those objects stay owned by LoginScreen
 * while the content reads and changes them. The remaining composables are stateless pieces driven
 * by their parameters and callbacks: tab labels, the logo header, blurred decoration circles, the
 * code button with countdown and the agreement row.
 */
package login

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import navigation.AppNavigator
import theme.AppColors
import theme.AppDimens
import com.quavaro.fjx.R
import com.quavaro.fjx.ui.screens.login.LoginViewModel

@Composable
fun LoginScreen(
    navController: AppNavigator,
    viewModel: LoginViewModel? = null,
    onSuccess: () -> Unit
) {
    // When no view model is passed in, hiltViewModel supplies the one scoped to the current
    // ViewModelStoreOwner, so callers can inject their own instance or rely on Hilt.
    val viewModel = viewModel ?: hiltViewModel<LoginViewModel>()
    // The State object itself is kept, not only its value, so it can be passed to
    // LoginScreenContent, which reads the current value on its own.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    // With initial = false the screen counts as logged out until the flow emits, so the auto-leave
    // effect below does nothing on the first frame unless the flow reports true.
    val isLoggedIn by viewModel.isLoggedIn.collectAsState(initial = false)
    val snackbarHostState = remember { SnackbarHostState() }
    // Kept as a MutableState object rather than a delegated Boolean so the child content can both
    // read it and toggle it.
    val passwordVisible = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // 摇晃动效
    val shakeOffset = remember { Animatable(0f) }

    // 如果已经登录，自动跳转
    LaunchedEffect(isLoggedIn) {
        // The effect reruns only when isLoggedIn changes, so onSuccess fires once per change to
        // true; a login made on this screen is left to the two effects below.
        if (isLoggedIn && !uiState.loginSuccess && !uiState.needSetPassword) {
            onSuccess()
        }
    }

    // 登录成功时跳转
    LaunchedEffect(uiState.loginSuccess) {
        // Success only triggers the callback when no password has to be set; otherwise the
        // needSetPassword effect below navigates to the set-password page instead. The "==
        // true" checks treat null as not set.
        if (uiState.loginSuccess == true && uiState.needSetPassword != true) {
            onSuccess()
        }
    }

    // 有些账户登陆后需要设置密码
    LaunchedEffect(uiState.needSetPassword) {
        if (uiState.needSetPassword == true) {
            // This effect is keyed on needSetPassword, so it navigates once for each change to
            // true. The popUpTo block with inclusive = true asks for the back stack to be cleared
            // up to and including the "login" route, so Back from the set-password page does not
            // return here.
            navController.navigate(AppDestinations.SET_PASSWORD_PAGE) { popUpTo("login") { inclusive = true } }
        }
    }

    // 错误状态时摇晃
    LaunchedEffect(uiState.error) {
        if (!uiState.error.isNullOrBlank()) {
            // animateTo suspends until it finishes, so the three 50 ms steps run one after
            // another: 0 to 10, 10 to -10, then back to 0, about 150 ms in all. If a new error
            // arrives mid-shake, the effect restarts and animates from the current offset.
            shakeOffset.animateTo(10f, animationSpec = tween(50))
            shakeOffset.animateTo(-10f, animationSpec = tween(50))
            shakeOffset.animateTo(0f, animationSpec = tween(50))
        }
    }

    // 错误提示
    LaunchedEffect(uiState.error) {
        // showSnackbar suspends until the snackbar is dismissed, so clearError runs only
        // afterwards. Clearing the error changes the key, which restarts both error effects with
        // no error, and both then do nothing. If the error changes while the snackbar is still
        // showing, this coroutine is cancelled and clearError is not called for the old message.
        uiState.error?.let { error ->
            snackbarHostState.showSnackbar(
                message = error,
                duration = SnackbarDuration.Short
            )
            viewModel.clearError()
        }
    }

    // The top inset is read here and passed down as a raw dp Float, because the Scaffold below is
    // given zero content insets and its padding is discarded. The content therefore handles the
    // status-bar spacing itself.
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

        // The Scaffold is used to host the snackbar. The `_` drops its content padding, so the Box
        // fills the whole window behind the status bar.
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = AppColors.background,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { _ ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.linearGradient(
                            colors = listOf(
                                AppColors.background,
                                AppColors.backgroundSecondary,
                                AppColors.backgroundTertiary
                            )
                        )
                    )
            ) {
                LoginScreenContent(statusBarHeight.value, viewModel, uiStateHolder, navController, shakeOffset, passwordVisible)
            }
        }
    }

/**
 * Draws a tab label with an underline. When selected flips, the text colour animates over 200 ms
 * between primary and secondary.
 */
@Composable
fun TabItem(text: String, selected: Boolean, onClick: () -> Unit) {
    val color by animateColorAsState(
        targetValue = if (selected) AppColors.primary else AppColors.textSecondary,
        animationSpec = tween(200), label = "tabColor"
    )

    // Passing this source with indication = null turns off the ripple, so a tap shows only the
    // colour change.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) { onClick() }.padding(horizontal = AppDimens.spacingLarge, vertical = AppDimens.spacingMedium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text, color = color,
            style = MaterialTheme.typography
                .titleSmall
        )
        Spacer(modifier = Modifier.height(AppDimens.spacingSmall))
        // The 20×2 dp underline is laid out even when the tab is unselected and is only made
        // transparent, so both tabs keep the same height and the label does not move when
        // selection changes.
        Box(
            modifier = Modifier.width(20.dp).height(2.dp)
                .background(
                color = if (selected) AppColors.primary else Color.Transparent,
                shape = RoundedCornerShape(1.dp)
            )
        )
    }
}

/**
 * Draws three soft circles at fixed dp offsets that do not depend on screen size. Because blur
 * comes before background in each chain, the blur applies to the gradient drawn after it.
 * Modifier.blur takes effect only on Android 12 and later, so older devices show unblurred
 * gradients. Each radial brush uses its default centre and radius, so it fades to transparent at
 * the edge of its own box.
 */
@Composable
fun DecorationBalls() {
    // 预定义渐变画笔，避免重复创建
    val gradient1 = remember { Brush.radialGradient(
        colors = listOf(
            AppColors.decorationPrimary.copy(alpha = 0.15f), Color.Transparent
        )
    ) }
    val gradient2 = remember { Brush.radialGradient(
        colors = listOf(
            AppColors.decorationSecondary.copy(alpha = 0.1f), Color.Transparent
        )
    ) }
    val gradient3 = remember { Brush.radialGradient(
        colors = listOf(AppColors.primary.copy(alpha = 0.08f), Color.Transparent)
    ) }

    // 装饰球1
    Box(
        modifier = Modifier
            .offset(x = 200.dp, y = (-50).dp)
            .size(300.dp)
            .blur(60.dp)
            .background(
                brush = gradient1,
                shape = CircleShape
            )
    )
    // 装饰球2
    Box(
        modifier = Modifier
            .offset(x = (-50).dp, y = 600.dp)
            .size(250.dp)
            .blur(60.dp)
            .background(
                brush = gradient2,
                shape = CircleShape
            )
    )
    // 装饰球3
    Box(
        modifier = Modifier
            .offset(x = 100.dp, y = 350.dp)
            .size(150.dp)
            .blur(60.dp)
            .background(
                brush = gradient3,
                shape = CircleShape
            )
    )
}
// 登录页 组件封装

// LOGO区域
@Composable
fun LogoSection() {
    // Shows a 70 dp rounded tile holding the logo, then the title with an accent dot and a
    // subtitle. The shadow, background and border share the same 20 dp corner shape so they line
    // up.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Logo
        Box(
            modifier = Modifier
                .size(70.dp)
                .shadow(8.dp, RoundedCornerShape(20.dp))
                .background(
                    color = AppColors.background.copy(alpha = 0.9f),
                    shape = RoundedCornerShape(20.dp)
                )
                .border(
                    width = 1.dp,
                    color = AppColors.background,
                    shape = RoundedCornerShape(20.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // A 45 dp image centred in the 70 dp tile leaves a 12.5 dp margin on each side.
            Image(
                painter = painterResource(R.drawable.ic_app_logo),
                contentDescription = "Logo",
                modifier = Modifier
                    .size(45.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
        }

        Spacer(modifier = Modifier.height(AppDimens.spacingLarge))

        // 标题
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "欢迎回来",
                color = AppColors.textPrimary,
                style = MaterialTheme.typography
                    .displaySmall
            )

            // Padding is applied before size, so the Box is spacingSmall + 6 dp wide. The
            // background comes after the padding, so only the inner 6 dp circle is painted,
            // sitting spacingSmall away from the title.
            Box(
                modifier = Modifier
                    .padding(start = AppDimens.spacingSmall)
                    .size(6.dp)
                    .background(AppColors.primary, CircleShape)
            )
        }

        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))

        Text(
            text = "登录后探索更多惊喜鲸域",
            color = AppColors.textSecondary,
            style = MaterialTheme.typography
                .bodySmall
        )
    }
}

// 登录模式 标签
@Composable
fun LoginTabs(mode: LoginMode, onClick: () -> Unit) {
    // The single onClick takes no mode, so it works as a toggle: each tab calls it only when it is
    // not the current mode. For example, with mode SMS, tapping 密码登录 calls onClick and tapping
    // 短信登录 does nothing.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        TabItem(
            text = "短信登录", selected = mode == LoginMode.SMS,
            onClick = { if (mode != LoginMode.SMS) onClick() })
        Spacer(modifier = Modifier.width(40.dp))
        TabItem(
            text = "密码登录", selected = mode == LoginMode.PASSWORD,
            onClick = { if (mode != LoginMode.PASSWORD) onClick() })
    }
}

// 验证码 获取按钮
@Composable
fun CodeButton(
    countdown: Int,
    isSending: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // 性能优化
    val enabledBrush = remember { Brush.linearGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd)) }
    val disabledBrush = remember { Brush.linearGradient(colors = listOf(AppColors.disabled, AppColors.disabled)) }
    // Both brushes are remembered once. The disabled one repeats the same colour twice, giving a
    // flat fill while background still receives a Brush in both states.
    val buttonBackground = if (enabled) enabledBrush else disabledBrush

    // The fixed 110 dp width stops the button from resizing when the label changes between 获取验证码
    // and a countdown such as "59s". Clip comes before background and clickable, so the gradient
    // is rounded too.
    Box(
        modifier = Modifier
            .width(110.dp) // 固定宽度
            .height(52.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(buttonBackground)
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = AppDimens.spacingMedium),
        contentAlignment = Alignment.Center
    ) {
        // isSending takes priority and shows the spinner. Otherwise countdown 45 shows "45s" and
        // countdown 0 shows 获取验证码. The button does not disable itself while counting down; taps
        // are ignored only when the caller passes enabled = false.
        when {
            isSending -> {CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = AppColors.primary,
                strokeWidth = 2.dp
            )}
            else -> {Text(
                text = if (countdown > 0) "${countdown}s" else "获取验证码", color = if (enabled) AppColors.primary else AppColors.textSecondary,
                fontSize = 11.sp
            )
            }
        }
    }
}
// 协议区域
@Composable
fun AgreementRow(
    navigator: AppNavigator,
    agreed: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The row holds no state of its own: the checkbox shows the agreed value it is given and
    // reports taps through onClick. The two bracketed titles navigate to the agreement and privacy
    // destinations.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(20.dp)
                .clip(RoundedCornerShape(4.dp))
                .border(1.5.dp, if (agreed) AppColors.primary else Color(0xFFD1D5DB), RoundedCornerShape(4.dp))
                .background(if (agreed) AppColors.primary else Color.Transparent, RoundedCornerShape(4.dp))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            if (agreed) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = Color.White
                )
            }
        }

        Spacer(Modifier.width(8.dp))

        Text("已阅读并同意", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        // Only the 20 dp box toggles the agreement. The link texts have their own click handlers,
        // and the plain 已阅读并同意 text is not clickable.
        Text(
            "《用户协议》",
            color = AppColors.primary,
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold),
            modifier = Modifier.clickable(onClick = { navigator.navigate(AppDestinations.USER_AGREEMENT_PAGE) })
        )
        Text("及", color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        Text(
            "《隐私政策》",
            color = AppColors.primary,
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold),
            modifier = Modifier.clickable(onClick = { navigator.navigate(AppDestinations.PRIVACY_PAGE) })
        )
    }
}
