/*
 * Turns a content Uri into a base64 data URI and posts it to the upload endpoint that a type
 * string picks, returning the remote URL inside a Result. Images are read twice through the
 * ContentResolver: first for their bounds only, to choose a power-of-two sample size, then decoded
 * scaled down, turned upright from their EXIF orientation, and re-encoded as JPEG. Videos are
 * copied byte for byte, without compression. The encoders return null on any failure, and
 * uploadFile maps that null, a server rejection or a caught exception to Result.Error.
 */
package app.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Base64
import com.quavaro.fjx.data.api.UploadApi
import com.quavaro.fjx.data.model.Result
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream

/**
 * 上传仓库 - 处理图片和视频上传
 * 使用 Base64 传输方式，图片上传前压缩
 */
class UploadRepository(
    private val uploadApi: UploadApi,
    private val context: Context  // 用于访问 ContentResolver
) {

    /**
     * 上传文件（返回远程 URL）
     */
    suspend fun uploadFile(uri: Uri, type: String): Result<String> {
        // The type sets the limits: cover allows a 1080 edge at quality 85, avatar 640 at 75, and
        // any other non-video type 1600 at 85. The same type also picks the endpoint and the map
        // key, which is "video" for video and "image" otherwise.
        return try {
            // 将文件转为 Base64 Data URI
            val dataUri = when (type) {
                "video" -> encodeVideoToDataUri(uri)
                "cover" -> encodeImageToDataUri(uri, 1080, 85)
                "avatar" -> encodeImageToDataUri(uri, 640, 75)
                else -> encodeImageToDataUri(uri, 1600, 85)
            }

            // Null here means either the stream could not be opened or the decode failed, and the
            // video path gets the same message.
            if (dataUri == null) {
                return Result.Error("读取图片失败")
            }

            dataUri.take(50)

            // 根据 type 选择不同的上传接口
            val response = when (type) {
                "video" -> uploadApi.uploadVideo(mapOf("video" to dataUri))
                "cover" -> uploadApi.uploadCover(mapOf("image" to dataUri))
                "avatar" -> uploadApi.uploadAvatar(mapOf("image" to dataUri))
                else ->
                    uploadApi.uploadImage(mapOf("image" to dataUri))
            }

            val url = response.url
            // Success needs both the ok flag and a non-null url, so an ok response with no url
            // still ends in the error branch.
            if (response.ok && url != null) {
                Result.Success(url)
            } else {
                Result.Error(response.message ?: "上传失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "上传失败")
        }
    }

    /**
     * 将图片转为 Base64 Data URI
     */
    fun encodeImageToDataUri(
        uri: Uri,
        maxSize: Int,
        quality: Int
    ): String? {
        return try {
            val contentResolver = context.contentResolver

            // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
            // allocates no pixels, so the stream has to be opened again for the real decode.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }

            val scaleOptions = BitmapFactory.Options().apply {
                // Sampling only divides by powers of two, so the result can stay above maxSize: a
                // 4000x3000 image with maxSize 1080 gets 2 and decodes at 2000x1500.
                inSampleSize = calculateInSampleSize(options, maxSize, maxSize)
            }

            val inputStream = contentResolver.openInputStream(uri)
                ?: return null
            val bitmap = inputStream.use { stream ->
                BitmapFactory.decodeStream(stream, null, scaleOptions)
            } ?: return null

            // rotateBitmap may recycle its input and return a new bitmap, so only finalBitmap is
            // used from here on.
            val finalBitmap = rotateBitmap(bitmap, uri)

            val outputStream = ByteArrayOutputStream()
            finalBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                quality,
                outputStream
            )

            // The JPEG bytes are already in outputStream, so the pixels are no longer needed.
            finalBitmap.recycle()

            val bytes = outputStream.toByteArray()
            // NO_WRAP keeps the base64 text on one line, with no line breaks inside the data URI.
            val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
            "data:image/jpeg;base64,$base64"
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 将视频转为 Base64 Data URI
     */
    fun encodeVideoToDataUri(uri: Uri): String? {
        return try {
            // 读取视频文件为二进制数据
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream == null) {
                return null
            }

            val outputStream = ByteArrayOutputStream()
            // The whole file is buffered in memory 4 KB at a time before encoding, and base64 then
            // adds about a third to its size.
            val buffer = ByteArray(4096)
            var bytesRead: Int

            // 循环读取数据
            inputStream.use { stream ->
                while (stream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            }

            val videoBytes = outputStream.toByteArray()

            val mimeType = context.contentResolver.getType(uri) ?: "image/jpeg"
            val base64 = Base64.encodeToString(videoBytes, Base64.NO_WRAP)
            val dataUri = "data:$mimeType;base64,$base64"

            dataUri.length

            dataUri
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 根据 EXIF 信息旋转图片
     */
    fun rotateBitmap(bitmap: Bitmap, uri: Uri): Bitmap {
        // EXIF is read from a fresh stream of the same Uri, and any failure returns the input
        // bitmap unchanged.
        return try {
            val contentResolver = context.contentResolver
            val inputStream = contentResolver.openInputStream(uri)
                ?: return bitmap

            val exif = inputStream.use { ExifInterface(it) }

            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            val matrix = Matrix()

            // These are EXIF orientation codes: 2 and 4 mirror the image, while 3, 6 and 8 rotate
            // it 180, 90 and 270 degrees. Codes 1, 5 and 7 fall through to the else branch.
            when (orientation) {
                2 -> matrix.postScale(-1f, 1f)
                3 -> matrix.postRotate(180f)
                4 -> matrix.postScale(1f, -1f)
                6 -> matrix.postRotate(90f)
                8 -> matrix.postRotate(270f)
                else -> return bitmap
            }

            val rotatedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )

            // createBitmap can hand back the same instance for an identity transform, so the
            // source is recycled only when a new bitmap came out.
            if (rotatedBitmap != bitmap) {
                bitmap.recycle()
            }

            rotatedBitmap
        } catch (e: Exception) {
            bitmap
        }
    }

    companion object {
        //计算采样率
        fun calculateInSampleSize(
            options: BitmapFactory.Options,
            reqWidth: Int,
            reqHeight: Int
        ): Int {
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1

            // If the bounds decode failed, outWidth and outHeight stay at -1, so this check fails
            // and the result is 1.
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2

                // Doubling goes on while both halves still meet the request: with 5000x5000 and
                // 640, the halves are 2500, then 1250, then 625, which stops the loop at 4.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize.coerceAtLeast(1)
        }
    }
}
