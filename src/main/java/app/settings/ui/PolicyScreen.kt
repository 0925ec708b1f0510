/*
 * Maps the policyType route argument to a title, a bundled HTML asset and a remote URL. It reads
 * the asset's text and hands that text and the URL to the WebView content inside a white Scaffold
 * whose top bar shows the title. Unknown types get the generic title but fall back to the
 * user-agreement file and URL.
 */
package app.settings.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import navigation.AppNavigator

@Composable
fun PolicyScreen(navController: AppNavigator, policyType: String) {
    val title = when (policyType) {
        "user-agreement" -> "用户服务协议"
        "privacy" -> "隐私政策"
        "disclaimer" -> "免责声明"
        else -> "政策"
    }
    val fileName = when (policyType) {
        "privacy" -> "privacy_policy.html"
        "disclaimer" -> "disclaimer.html"
        else -> "user_agreement.html"  // user-agreement
    }
    val url = when (policyType) {
        "privacy" -> "https://app-policies.example/privacy_policy.html"
        "disclaimer" -> "https://app-policies.example/disclaimer.html"
        else -> "https://app-policies.example/user_agreement.html"  // user-agreement
    }
    // The named document ships in assets/; its HTML is what the WebView shows.
    val context = LocalContext.current
    // Keyed on fileName, so the asset is read again only when the policy type maps to a different
    // file, not on every recomposition.
    val policyData = remember(fileName) { context.assets.open(fileName).bufferedReader().use { it.readText() } }
    Scaffold(
        topBar = {
            PolicyTopBar(title, navController)
        },
        containerColor = Color.White
    ) {
        // The Scaffold's inner padding is forwarded so the content can be laid out clear of the
        // top bar.
        PolicyWebViewContent(
            policyData = policyData,
            baseUrl = url,
            paddingValues = it
        )
    }
}
