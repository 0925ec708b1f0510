/*
 * Checks for a newer app build, shows an update dialog, downloads the package through the system
 * DownloadManager and opens the installer. checkUpdate fills the state from the repository result.
 * startDownloadOrInstall then either enqueues a download or, once downloadProgress has reached
 * 100, installs. Download and install both locate the file as fjx-v<latestVersion>.apk in the
 * public Downloads directory, so latestVersion must not change between the two steps. A coroutine
 * polls the download every 500 ms and writes progress, completion or failure back into the state,
 * and it installs straight away when the update is forced.
 */
package com.quavaro.fjx.ui.screens.settings

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.data.repository.AppVersionRepository
import app.settings.ui.UpdateUiState

@HiltViewModel
class UpdateViewModel @Inject constructor(
    internal val appRepository: AppVersionRepository
) : ViewModel() {
    internal val _uiState = MutableStateFlow(UpdateUiState())
    val uiState: StateFlow<UpdateUiState> = _uiState.asStateFlow()

    fun checkUpdate() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isChecking = true, error = null)
            // The version string sent here is fixed in code. A thrown failure arrives in
            // onFailure, while a server refusal arrives as a successful info whose ok is false.
            appRepository.checkVersion("1.0.2")
                .onSuccess { info ->
                    if (!info.ok) {
                        _uiState.value = _uiState.value.copy(isChecking = false, error = info.message ?: "检查更新失败")
                        return@onSuccess
                    }
                    // Every field is copied from the reply, and the dialog opens only when
                    // hasUpdate is true.
                    _uiState.value = _uiState.value.copy(
                        isChecking = false,
                        hasUpdate = info.hasUpdate,
                        latestVersion = info.latestVersion,
                        versionCode = info.versionCode,
                        downloadUrl = info.downloadUrl,
                        updateLog = info.updateLog,
                        fileSize = info.fileSize,
                        forceUpdate = info.forceUpdate,
                        showDialog = info.hasUpdate
                    )
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(isChecking = false, error = "网络连接失败: ${e.message}")
                }
        }
    }

    fun dismissDialog() {
        // When the update is forced, dismissing is ignored and the dialog stays open.
        if (!_uiState.value.forceUpdate) {
            _uiState.value = _uiState.value.copy(showDialog = false)
        }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    fun startDownloadOrInstall(context: Context) {
        val state = _uiState.value
        // Only the monitor's STATUS_SUCCESSFUL branch sets progress to 100, so this value marks a
        // finished download rather than just a high percentage.
        if (state.downloadProgress == 100) {
            installApk(context)
        } else {
            startDownload(context)
        }
    }

    private fun startDownload(context: Context) {
        // Without a URL and a version there is nothing to fetch, so the call silently returns.
        val url = _uiState.value.downloadUrl ?: return
        val version = _uiState.value.latestVersion ?: return

        try {
            // Any earlier file of the same name is deleted first so the new download can be saved
            // under exactly the name installApk later opens. delete just returns false when no
            // such file exists.
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "fjx-v${version}.apk").delete()
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle("涪鲸享 v$version")
                .setDescription("正在下载新版本...")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "fjx-v${version}.apk")
                .setMimeType("application/vnd.android.package-archive")

            val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadId = dm.enqueue(request)

            // The dialog is hidden during the download. The monitor reopens it when the download
            // ends, whether it succeeded or failed.
            _uiState.value = _uiState.value.copy(
                isDownloading = true,
                downloadId = downloadId,
                downloadProgress = 0,
                showDialog = false
            )

            startDownloadProgressMonitor(context, downloadId)

        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(
                error = "下载失败: ${e.message}"
            )
        }
    }

    private fun installApk(context: Context) {
        try {
            // A null version leaves the method quietly, without setting an error.
            val version = _uiState.value.latestVersion ?: return
            val apkFile = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "fjx-v${version}.apk"
            )

            if (!apkFile.exists()) {
                _uiState.value = _uiState.value.copy(
                    error = "安装包不存在，请重新下载"
                )
                return
            }

            // The installer receives a FileProvider content URI with the authority
            // <package>.fileprovider. The read-grant flag lets it open the file, and NEW_TASK lets
            // the start succeed from a context that is not an Activity.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                @Suppress("DEPRECATION")
                setDataAndType(
                    FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.fileprovider",
                        apkFile
                    ),
                    "application/vnd.android.package-archive"
                )
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            context.startActivity(intent)

        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(
                error = "安装失败: ${e.message}"
            )
        }
    }

    private fun startDownloadProgressMonitor(context: Context, downloadId: Long) {
        viewModelScope.launch {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            var monitoring = true
            // Poll the download until it finishes or fails
            while (monitoring) {
                // Each pass opens a fresh cursor for this id; use closes it, including on the
                // early return.
                downloadManager.query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
                    if (!cursor.moveToFirst()) {
                        monitoring = false
                        _uiState.value = _uiState.value.copy(isDownloading = false, showDialog = true, error = "下载已取消")
                        return@use
                    }
                    val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                    val downloaded = cursor.getLong(
                        cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    )
                    val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            monitoring = false
                            _uiState.value = _uiState.value.copy(isDownloading = false, downloadProgress = 100, showDialog = true)
                            // A forced update opens the installer at once. Otherwise the user taps
                            // again, and startDownloadOrInstall takes the install branch.
                            if (_uiState.value.forceUpdate) installApk(context)
                        }
                        DownloadManager.STATUS_FAILED -> {
                            monitoring = false
                            _uiState.value = _uiState.value.copy(isDownloading = false, showDialog = true, error = "下载失败，请重试")
                        }
                        else -> if (total > 0) {
                            _uiState.value = _uiState.value.copy(
                                downloadProgress = (downloaded * 100 / total).toInt()
                            )
                        }
                    }
                }
                // The pause is skipped once monitoring stops, so the coroutine ends immediately.
                if (monitoring) delay(500)
            }
        }
    }
}
