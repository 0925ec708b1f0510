package app.publish

import android.net.Uri
import com.quavaro.fjx.ui.screens.publish.PublishViewModel

/**
 * Forwards a picked video, cover or image list, or an image index to remove,
 * to the view model depending on [kind].
 */
class MediaSelectionHandler(
    private val kind: Int,
    private val viewModel: PublishViewModel,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            // Kinds 0 and 1 expect a Uri and ignore null.
            0 -> {
                // 视频处理
                val uri = data as Uri?
                uri?.let { viewModel.selectVideo(it) }
            }
            1 -> {
                // 封面处理
                val uri = data as Uri?
                uri?.let { viewModel.selectCover(it) }
            }
            // Kind 2 expects a List of Uri, and null data throws.
            2 -> {
                // 图片处理
                val uris = data as List<Uri>
                // An empty list is ignored.
                if (uris.isNotEmpty()) {
                    viewModel.selectImages(uris)
                }
            }
            else -> {
                // Any other kind expects an Int index, and other data throws.
                val actualIndex = data as Int
                // 移除指定位置图片
                viewModel.removeImage(actualIndex)
            }
        }
    }
}
