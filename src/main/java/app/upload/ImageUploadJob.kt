package app.upload

import android.content.Context
import android.net.Uri
import com.quavaro.fjx.data.api.RecordUploadRequest
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads one image from a content or file Uri as a form post signed by the server. Every failure
 * path returns ok false and a message.
 */
class ImageUploadJob(private val helper: UploadHelper, private val context: Context, private val uri: Uri, private val progressCallback: (Int) -> Unit) {
    suspend fun upload(): UploadResult {
        try {
            val signatureResponse = helper.ossApi.getOssSignature("image")
            val signature = signatureResponse.data
            // The signature is fetched before the file is read, so a signature failure never
            // creates a temp file.
            if (!signatureResponse.ok || signature == null) return UploadResult(false, message = signatureResponse.message ?: "获取上传签名失败")

            val tempFile = helper.copyToTempFile(context, uri) ?: return UploadResult(false, message = "文件读取失败")
            // The finally deletes the temp file on every exit after the copy, including HTTP
            // failure and exceptions.
            try {
                val fileName = helper.resolveFileName(context, uri) ?: "file_${System.currentTimeMillis()}"
                val ext = fileName.substringAfterLast('.', "")
                // The key is the signature dir, then epoch millis, "_", the six-character suffix,
                // and "." and ext when the file name has an extension.
                val key = "${signature.dir}${System.currentTimeMillis()}_${helper.randomSuffix()}${if (ext.isEmpty()) "" else ".$ext"}"

                val requestBody = tempFile.asRequestBody("application/octet-stream".toMediaType())
                // The file part is added after the policy fields, as OSS form uploads expect the
                // file to be the last field.
                val multipart = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("key", key).addFormDataPart("policy", signature.policy).addFormDataPart("OSSAccessKeyId", signature.accessKeyId).addFormDataPart("signature", signature.signature).addFormDataPart("success_action_status", "200").addFormDataPart("file", fileName, requestBody).build()

                val req = Request.Builder().url(signature.host).post(multipart).build()
                val resp = helper.okHttpClient.newCall(req).execute()
                resp.close()

                if (!resp.isSuccessful) return UploadResult(false, message = "上传失败: ${resp.code}")

                // The public URL is built from host and key, not read from the response.
                val finalUrl = "${signature.host}/$key"
                // Recording the upload is best effort; a failure here does not fail the upload.
                try { helper.ossApi.recordUpload(RecordUploadRequest(key, finalUrl, "image".uppercase(Locale.ROOT), tempFile.length())) } catch (e: Exception) { }

                // Progress is reported once, at 100, and only on success.
                progressCallback(100)
                return UploadResult(true, finalUrl, key)
            } finally { tempFile.delete() }
        } catch (e: Exception) { return UploadResult(false, message = e.message ?: "上传失败") }
    }
}
