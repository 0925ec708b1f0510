/*
 * Copies a content URI into the app cache, hands the file to a BackgroundTaskLambda task, and
 * turns the outcome into a Marker, a Result or a plain URL. copyAndUpload, the URI form of
 * uploadImage and generateAndUploadCoverFromVideo all make a cache file first, upload it through
 * the File form of uploadImage or the same task, and then delete that file. Each failure along the
 * way becomes an Error value, except in the cover path, which throws. confirmUpload is a separate
 * call that passes keys to OssApi and never fails toward its caller.
 */
package app.upload

import android.content.Context
import android.net.Uri
import com.quavaro.fjx.data.api.ConfirmUploadRequest
import com.quavaro.fjx.data.api.OssApi
import com.quavaro.fjx.data.model.Result
import app.space.ui.BackgroundTaskLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class OssUploader(
    private val context: Context,
    val ossApi: OssApi,
    val okHttpClient: OkHttpClient
) {
    /**
     * If copying fails, an Error is returned and nothing is uploaded. Otherwise the temp file is
     * deleted on both the success path and the exception path, so this call owns the file it
     * creates.
     */
    suspend fun copyAndUpload(uri: Uri, ossDir: String): Marker = withContext(Dispatchers.IO) {
        val tempFile = copyUriToCache(uri) ?: return@withContext Error("文件处理失败")
        try {
            // Case 1 of BackgroundTaskLambda receives this uploader, the temp file and the target
            // directory, and its result is cast to Marker.
            val result = withContext(Dispatchers.IO) { BackgroundTaskLambda(1, this@OssUploader, tempFile, ossDir, null, null)() as Marker }
            tempFile.delete()
            result
        } catch (e: Exception) {
            tempFile.delete()
            Error("上传失败: ${e.message}")
        }
    }

    /**
     * Returns null when the resolver gives no stream or when any exception is thrown. Otherwise it
     * returns a new file in cacheDir that the caller must delete.
     */
    private fun copyUriToCache(uri: Uri): File? {
        return try {
            val inputStream: InputStream = context.contentResolver.openInputStream(uri) ?: return null
            val mimeType = context.contentResolver.getType(uri)
            
            // The extension comes from the MIME type, and the first matching test wins. For
            // example, "image/jpeg" gives "jpg", "video/quicktime" matches none of the video tests
            // and falls back to "mp4", and a null type gives "jpg".
            val extension = when {
                mimeType?.startsWith("video/") == true -> {
                    when {
                        mimeType.contains("mp4") -> "mp4"
                        mimeType.contains("avi") -> "avi"
                        mimeType.contains("mov") -> "mov"
                        mimeType.contains("3gp") -> "3gp"
                        else -> "mp4"
                    }
                }
                mimeType?.startsWith("image/") == true -> {
                    when {
                        mimeType.contains("jpeg") || mimeType.contains("jpg") -> "jpg"
                        mimeType.contains("png") -> "png"
                        mimeType.contains("gif") -> "gif"
                        mimeType.contains("webp") -> "webp"
                        else -> "jpg"
                    }
                }
                else -> "jpg"
            }
            
            val tempFile = File(context.cacheDir, "temp_upload_${System.currentTimeMillis()}.$extension")
            // Both nested use blocks close their streams even if a read or write throws, and the
            // loop copies in 4096-byte chunks until read returns -1.
            inputStream.use { input ->
                FileOutputStream(tempFile).use { outputStream ->
                    val buffer = ByteArray(4096)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        outputStream.write(buffer, 0, read)
                    }
                }
            }
            tempFile
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A Success becomes Result.Success carrying its url, and any other outcome has its message
     * passed on as Result.Error.
     */
    suspend fun uploadImage(uri: Uri): Result<String> = when (val result = copyAndUpload(uri, "image")) {
        is Success -> Result.Success(result.url)
        else -> Result.Error((result as Error).message)
    }

    suspend fun confirmUpload(keys: List<String>) {
        try {
            val request = ConfirmUploadRequest(fileUrls = keys)
            ossApi.confirmUpload(request)
        } catch (e: Exception) {
            // A failed confirmation is ignored
        }
    }

    /**
     * Picks 6 characters from 61 (the digits 1 to 9 plus upper and lower case letters, with no 0),
     * giving strings such as "A3kz9Q".
     */
    fun randomString(): String {
        val chars = ('1'..'9') + ('A'..'Z') + ('a'..'z')
        return (1..6).map { chars.random() }.joinToString("")
    }

    /**
     * Unlike copyAndUpload, this does not delete the file, so the caller still owns it. Any
     * exception becomes an Error.
     */
    suspend fun uploadImage(file: File, ossDir: String): Marker = try {
        withContext(Dispatchers.IO) { BackgroundTaskLambda(1, this@OssUploader, file, ossDir, null, null)() as Marker }
    } catch (e: Exception) {
        Error("上传失败: ${e.message}")
    }

    /** 截取视频 [atTimeMs] 处的画面作为封面并上传，返回封面地址 */
    suspend fun generateAndUploadCoverFromVideo(videoUri: Uri, context: Context, atTimeMs: Long): String {
        val file = withContext(Dispatchers.IO) {
            val retriever = android.media.MediaMetadataRetriever()
            val frame = try {
                retriever.setDataSource(context, videoUri)
                // getFrameAtTime takes microseconds, so 2500 ms becomes 2500000. OPTION_CLOSEST
                // asks for the frame nearest that time, not only a sync frame.
                retriever.getFrameAtTime(atTimeMs * 1000, android.media.MediaMetadataRetriever.OPTION_CLOSEST)
            } finally {
                // The retriever is released whether or not the frame is read, and a null frame
                // then causes the throw below.
                retriever.release()
            } ?: throw Exception("封面生成失败")
            // The frame is written to a cache file as a JPEG at quality 90.
            File(context.cacheDir, "cover_${System.currentTimeMillis()}.jpg").also { out ->
                FileOutputStream(out).use { frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        // The cover file is deleted after the upload whatever the outcome, because
        // uploadImage(File) leaves deletion to its caller.
        val result = uploadImage(file, "cover")
        file.delete()
        return when (result) {
            is Success -> result.url
            else -> throw Exception((result as Error).message)
        }
    }
}
