package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

/** Decode size in pixels for the given box; an unspecified side leaves Coil to size the image. */
@Composable
private fun imageRequest(url: String?, width: Dp, height: Dp): ImageRequest {
    val builder = ImageRequest.Builder(LocalContext.current).data(url).crossfade(true)
    if (width != Dp.Unspecified && height != Dp.Unspecified) {
        with(LocalDensity.current) { builder.size(width.roundToPx(), height.roundToPx()) }
    }
    return builder.build()
}

// 头像: a person icon on light gray while loading or on error
@Composable
fun AvatarImage(
    url: String?,
    name: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    size: Dp = 40.dp,
    height: Dp = size,
) {
    SubcomposeAsyncImage(
        model = imageRequest(url, size, height),
        contentDescription = name,
        modifier = modifier.size(size, height),
        contentScale = contentScale,
        loading = { with(ImageLoadingPlaceholder) { invoke(it) } },
        error = { with(ImageErrorPlaceholder) { invoke(it) } },
    )
}

// 封面: a light gray block while loading or on error
@Composable
fun CoverImage(
    url: String?,
    title: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
) {
    SubcomposeAsyncImage(
        model = imageRequest(url, width, height),
        contentDescription = title,
        modifier = modifier,
        contentScale = contentScale,
        loading = { with(ImageLoadingBackground) { invoke(it) } },
        error = { ErrorPlaceholder(this, it) },
    )
}
