package app.ui

import androidx.activity.result.ActivityResultLauncher

/**
 * A system content picker held by a screen (the launcher of a GetContent contract): launch(type)
 * opens it for a MIME type, onClick for an image.
 */
class ClickHandler(private val launcher: ActivityResultLauncher<String>) {

    fun launch(mimeType: String) {
        launcher.launch(mimeType)
    }

    fun onClick() {
        launch("image/*")
    }
}
