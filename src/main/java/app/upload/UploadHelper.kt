/*
 * Runs an image upload on the IO dispatcher and supplies the helpers that ImageUploadJob calls
 * back into: a file name lookup, a random key suffix, and a cache temp copy of the Uri's content.
 */
package app.upload

import android.content.Context
import android.net.Uri
import com.quavaro.fjx.data.api.OssApi
import java.io.File
import java.io.FileOutputStream
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class UploadHelper(val ossApi: OssApi, val okHttpClient: OkHttpClient) {
    suspend fun upload(context: Context, uri: Uri, progress: (Int) -> Unit): UploadResult =
        withContext(Dispatchers.IO) { ImageUploadJob(this@UploadHelper, context, uri, progress).upload() }

    fun resolveFileName(context: Context, uri: Uri): String? {
        var name: String? = null
        if (uri.scheme == "content") {
            // Reads the display name column from the first row; an empty cursor or a missing
            // column leaves name null.
            context.contentResolver.query(uri, null, null, null, null)?.use { c -> if (c.moveToFirst()) { val idx = c.getColumnIndex("_display_name"); if (idx >= 0) name = c.getString(idx) } }
        }
        // Falls back to the last path segment, so /a/b/pic.jpg gives pic.jpg.
        return name ?: uri.path?.substringAfterLast('/')
    }
    // Six random characters that keep uploaded object keys apart.
    fun randomSuffix(): String = (1..6).map { ((('1'..'9') + ('A'..'Z') + ('a'..'z')).random(Random.Default)) }.joinToString("")
    fun copyToTempFile(context: Context, uri: Uri): File? {
        var file: File? = null
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use {
                val f = File.createTempFile("upload_", ".tmp", context.cacheDir)
                // file is set before copying so the catch can delete a partial copy.
                file = f
                FileOutputStream(f).use { out -> input.copyTo(out) }
            }
            file
        } catch (e: Exception) { file?.delete(); null }
    }
}
