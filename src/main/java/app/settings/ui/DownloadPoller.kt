/*
 * Each pass reads a single DownloadManager row by id and writes into the view model's mutable UI
 * state, copying the current state so only the download fields change. Success and failure both
 * end the loop with a dialog shown; a vanished row ends it without one. The function suspends
 * between passes, so it must be called from a coroutine.
 */
package app.settings.ui

import android.app.DownloadManager
import android.content.Context
import com.quavaro.fjx.ui.screens.settings.UpdateViewModel
import kotlinx.coroutines.delay

// Polls the download every 1.5 s and mirrors its state into the view model until it succeeds, fails or is removed
private suspend fun DownloadPoller(
    context: Context,
    downloadId: Long,
    viewModel: UpdateViewModel
) {
    val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    var done = false
    while (!done) {
        val query = DownloadManager.Query().setFilterById(downloadId)
        // Stays false when the query returns null or an empty cursor, and both cases are treated
        // as the download being gone.
        var found = false
        dm.query(query)?.use { cursor ->
            if (cursor.moveToFirst()) {
                found = true
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                val bytesSoFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                // Pending and paused statuses match no branch, so the loop just waits for the next
                // pass.
                when (status) {
                    DownloadManager.STATUS_RUNNING -> {
                        if (totalBytes > 0) {
                            // Multiplying before dividing keeps whole percents: 512 of 2048 bytes
                            // gives 51200 / 2048 = 25. An unknown total (0 or less) leaves the
                            // last progress value in place.
                            val progress = ((bytesSoFar * 100) / totalBytes).toInt()
                            viewModel._uiState.value = viewModel._uiState.value.copy(downloadProgress = progress)
                        }
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        viewModel._uiState.value = viewModel._uiState.value.copy(isDownloading = false, downloadProgress = 100, showDialog = true)
                        done = true
                    }
                    DownloadManager.STATUS_FAILED -> {
                        // Failure also sets showDialog, so error is what tells failure from
                        // success.
                        viewModel._uiState.value = viewModel._uiState.value.copy(isDownloading = false, downloadProgress = 0, showDialog = true, error = "下载失败，请重试")
                        done = true
                    }
                }
            }
        }
        if (!found) {
            // Progress is reset but showDialog is left unchanged.
            viewModel._uiState.value = viewModel._uiState.value.copy(isDownloading = false, downloadProgress = 0)
            done = true
        }
        // The delay is skipped on the final pass so the function returns at once.
        if (!done) delay(1500)
    }
}
