package app.auth

import android.content.Context
import app.di.ServiceFactory
import app.network.SerializationModule
import com.quavaro.fjx.data.api.RefreshRequest
import com.quavaro.fjx.data.model.LoginResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Keeps the access and refresh tokens in the app's preferences and tells whether a user is
 * logged in.
 */
class TokenManager(context: Context) {
    private val prefs = context.getSharedPreferences("auth_tokens", Context.MODE_PRIVATE)
    private val loggedIn = MutableStateFlow(prefs.getString(KEY_ACCESS, null) != null)

    val tokenStore: StateFlow<Boolean> = loggedIn
    val isLoggedIn: StateFlow<Boolean> = loggedIn

    val accessToken: String? get() = prefs.getString(KEY_ACCESS, null)

    suspend fun saveTokens(expiresIn: Int, accessToken: String, refreshToken: String) {
        prefs.edit()
            .putString(KEY_ACCESS, accessToken)
            .putString(KEY_REFRESH, refreshToken)
            .putLong(KEY_EXPIRES_AT, System.currentTimeMillis() + expiresIn * 1000L)
            .commit()
        loggedIn.value = true
    }

    suspend fun clearTokens() = clear()

    suspend fun clearUserSpecificData() = clear()

    fun clear() {
        prefs.edit().clear().commit()
        loggedIn.value = false
    }

    private val refreshLock = Mutex()

    /**
     * Trades the stored refresh token for new tokens; false when there is none or it is refused.
     * One refresh at a time, so a second one sends the token the first one stored; a caller whose
     * [expired] access token another refresh has already replaced gets true without a refresh.
     */
    suspend fun refreshToken(expired: String? = null): Boolean = refreshLock.withLock { withContext(Dispatchers.IO) {
        if (expired != null && accessToken != expired) return@withContext true
        val refresh = prefs.getString(KEY_REFRESH, null) ?: return@withContext false
        try {
            val json = SerializationModule.json
            val body = json.encodeToString(RefreshRequest.serializer(), RefreshRequest(refresh))
                .toRequestBody("application/json".toMediaType())
            val request = Request.Builder().url(ServiceFactory.baseUrl + "auth/refresh").post(body).build()
            OkHttpClient().newCall(request).execute().use { response ->
                val text = response.body?.string() ?: return@withContext false
                val login = json.decodeFromString(LoginResponse.serializer(), text)
                val access = login.accessToken
                val newRefresh = login.refreshToken
                if (!login.ok || access == null || newRefresh == null) return@withContext false
                saveTokens(login.expiresIn, access, newRefresh)
                true
            }
        } catch (e: Exception) {
            false
        }
    } }

    private companion object {
        const val KEY_ACCESS = "access_token"
        const val KEY_REFRESH = "refresh_token"
        const val KEY_EXPIRES_AT = "expires_at"
    }
}
