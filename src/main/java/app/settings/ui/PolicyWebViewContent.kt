/*
 * Shows a policy HTML string, loaded from memory rather than fetched, in a full-size WebView
 * embedded in Compose and inset by the caller's padding.
 */
package app.settings.ui

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun PolicyWebViewContent(
    policyData: String,
    baseUrl: String,
    paddingValues: PaddingValues
) {
    // The view factory is rebuilt only when the policy content changes
    val factory = remember(policyData, baseUrl) {
        { context: Context ->
            WebView(context).apply {
                settings.javaScriptEnabled = false
                // Setting a WebViewClient keeps clicked links loading inside this WebView instead
                // of handing them to another app.
                webViewClient = WebViewClient()
                // Relative links and resources in the HTML resolve against baseUrl, and no history
                // URL is given.
                loadDataWithBaseURL(baseUrl, policyData, "text/html", "UTF-8", null)
            }
        }
    }
    AndroidView(
        factory = factory,
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    )
}
