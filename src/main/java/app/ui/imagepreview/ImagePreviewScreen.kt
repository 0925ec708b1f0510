/*
 * Full-screen image viewer on a black background. ImagePreviewPage decodes the route arguments
 * into a url list and a start index. ImagePreviewScreen then shows the images in a horizontal
 * pager with a back arrow and a "current/total" counter. Tapping an image or the arrow calls
 * navigateUp. A missing or malformed images argument becomes an empty list: the pager then has no
 * pages and the counter is hidden.
 */
package app.ui.imagepreview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import app.ui.components.CoverImage
import kotlinx.serialization.json.Json
import navigation.AppNavigator

// ---------------- 图片预览 ----------------
@Composable
fun ImagePreviewScreen(navController: AppNavigator, images: List<String>, index: Int) {
    // Clamps the start page into the list. With 5 images, index 8 becomes 4 and -1 becomes 0. For
    // an empty list, maxOf keeps the bound at 0, since coerceIn(0, -1) would throw.
    val pagerState = rememberPagerState(initialPage = index.coerceIn(0, maxOf(0, images.size - 1))) { images.size }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            Box(
                Modifier.fillMaxSize().clickable { navController.navigateUp() },
                contentAlignment = Alignment.Center
            ) {
                // Fit keeps the whole image visible. The title carries a 1-based page number.
                CoverImage(
                    url = images[page],
                    title = "图片${page + 1}",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // Drawn after the pager so it sits on top. statusBarsPadding keeps it below the status
        // bar.
        IconButton(
            onClick = { navController.navigateUp() },
            modifier = Modifier.align(Alignment.TopStart).statusBarsPadding().padding(8.dp)
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.White)
        }
        // Hidden for an empty list, which would otherwise read "1/0".
        if (images.isNotEmpty()) {
            Text(
                "${pagerState.currentPage + 1}/${images.size}",
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier.align(Alignment.TopCenter).statusBarsPadding().padding(16.dp)
            )
        }
    }
}

/** The route's page: reads the JSON image list and the start index from the entry's arguments. */
@Composable
fun ImagePreviewPage(navController: AppNavigator, backStackEntry: NavBackStackEntry) {
    val args = backStackEntry.arguments
    // Any decode failure falls back to an empty list instead of throwing. A missing argument
    // decodes "[]".
    val images = runCatching {
        Json.decodeFromString<List<String>>(args?.getString("images") ?: "[]")
    }.getOrDefault(emptyList())
    // getInt already gives 0 for an absent key; the elvis covers a null arguments bundle.
    ImagePreviewScreen(navController, images, args?.getInt("index") ?: 0)
}
