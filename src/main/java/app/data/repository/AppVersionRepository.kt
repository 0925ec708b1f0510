/*
 * Asks the app API whether the given version is current for the android platform, and wraps the
 * reply or any thrown exception in a Result.
 */
package app.data.repository

import com.quavaro.fjx.data.api.AppApi
import com.quavaro.fjx.data.api.VersionCheckResponse

class AppVersionRepository(private val appApi: AppApi) {
    suspend fun checkVersion(current: String): Result<VersionCheckResponse> {
        return try {
            Result.success(appApi.checkVersion(platform = "android", version = current))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
