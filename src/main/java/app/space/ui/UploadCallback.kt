/*
 * Picker result handler chosen by kind. Kind 0 takes a single nullable Uri and uploads it as the
 * cover, ignoring null. Any other kind takes a list of Uris and uploads them as promo images,
 * doing nothing when the list is empty.
 */
package app.space.ui

import android.content.Context
import android.net.Uri
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel

internal class UploadCallback(
    private val viewModel: EditSpaceViewModel,
    private val context: Context,
    private val kind: Int
) {

    operator fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val uri = param as Uri?
                uri?.let { viewModel.uploadCover(context, it) }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val uris = param as List<Uri>
                if (uris.isNotEmpty()) {
                    viewModel.uploadPromoImages(context, uris)
                }
            }
        }
    }
}
