/*
 * Wraps the login, SMS, logout and profile endpoints and turns each call into a Result carrying a
 * message, so callers get an error value instead of an exception. A successful login passes the
 * expiry and both tokens to the token manager and publishes the user through a state flow. Logout
 * clears both the tokens and that flow whatever the server replies. Login status is read from the
 * token manager, while the user flow changes only through these methods.
 */
package app.data.repository

import app.auth.TokenManager
import com.quavaro.fjx.data.api.AuthApi
import com.quavaro.fjx.data.api.PasswordLoginRequest
import com.quavaro.fjx.data.api.SendSmsRequest
import com.quavaro.fjx.data.api.SmsLoginRequest
import com.quavaro.fjx.data.api.SmsResponse
import com.quavaro.fjx.data.api.UserApi
import com.quavaro.fjx.data.model.LoginResponse
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.data.model.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import retrofit2.HttpException

class AuthRepository constructor(
    val authApi: AuthApi,
    val userApi: UserApi,
    val tokenManager: TokenManager,
) {
    val tokenStore = tokenManager.tokenStore

    /**
     * Starts null on every instance; only the two logins and loadProfile set it, and logout clears
     * it.
     */
    private val userState = MutableStateFlow<User?>(null)
    val userStateFlow = userState.asStateFlow()

    val isLoggedIn = tokenManager.isLoggedIn

    suspend fun loginByPassword(phone: String, password: String): Result<User> {
        return try {
            val response = authApi.loginByPassword(
                PasswordLoginRequest(phone, password)
            )
            val accessToken = response.accessToken
            val refreshToken = response.refreshToken

            val user = response.user

            // Read into locals first so the null checks smart-cast them for saveTokens; tokens are
            // saved only when both are present, a user is returned and ok is true.
            if (!response.ok || accessToken == null || refreshToken == null || user == null) {
                // Returning inside try leaves the method directly, so none of the catch blocks
                // run; the server's message is used if present, otherwise a fixed fallback text.
                return Result.Error(response.message ?: "登录失败")
            }

            tokenManager.saveTokens(
                response.expiresIn,
                accessToken,
                refreshToken
            )

            logToken(response.accessToken)

            userState.value = user
            Result.Success(user)
        } catch (e: HttpException) {
            try {
                val errorBody = e.response()?.errorBody()?.string()
                if (errorBody != null) {
                    // ignoreUnknownKeys lets an error body with extra fields still parse; any
                    // parse failure falls through to the fixed fallback below.
                    val json = Json { ignoreUnknownKeys = true }
                    val errorResponse = json.decodeFromString(LoginResponse.serializer(), errorBody)
                    Result.Error(errorResponse.message ?: "登录失败")
                } else {
                    Result.Error("登录失败")
                }
            } catch (jsonError: Exception) {
                Result.Error("登录失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /**
     * Unlike loginByPassword, the scene is fixed to "login", inviteCode may be null, and the whole
     * response is returned; a missing user does not make the login fail.
     */
    suspend fun loginBySms(phone: String, code: String, inviteCode: String?): Result<LoginResponse> {
        return try {
            val response = authApi.loginBySms(SmsLoginRequest(phone, code, "login", inviteCode))
            val accessToken = response.accessToken
            val refreshToken = response.refreshToken

            if (!response.ok || accessToken == null || refreshToken == null) {
                return Result.Error(response.message ?: "登录失败")
            }

            tokenManager.saveTokens(
                response.expiresIn,
                accessToken,
                refreshToken
            )

            logToken(response.accessToken)

            // This can set the flow to null when the response carries no user, even though tokens
            // were just saved.
            userState.value = response.user
            Result.Success(response)
        } catch (e: HttpException) {
            try {
                val errorBody = e.response()?.errorBody()?.string()
                if (errorBody != null) {
                    val json = Json { ignoreUnknownKeys = true }
                    val errorResponse = json.decodeFromString(LoginResponse.serializer(), errorBody)
                    Result.Error(errorResponse.message ?: "登录失败")
                } else {
                    Result.Error("登录失败")
                }
            } catch (jsonError: Exception) {
                Result.Error("登录失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /**
     * Both paths return Success, so callers never receive an Error from logout.
     */
    suspend fun logout(): Result<Unit> {
        // 尝试调用后端登出接口，但即使失败也继续清除本地token
        return try {
            authApi.logout()
            tokenManager.clearTokens()
            userState.value = null
            Result.Success(Unit)
        } catch (e: Exception) {
            // 忽略登出接口的错误，确保本地token一定会被清除
            tokenManager.clearTokens()
            userState.value = null
            Result.Success(Unit)
        }
    }

    /**
     * Only the token's length is printed, never its value.
     */
    private fun logToken(token: String?) {
        token?.let {
            println("Token长度: ${it.length}")
        } ?: println("Token为空")
    }

    /**
     * The scene is passed to the server unchanged, and an error body is parsed as SmsResponse
     * rather than LoginResponse.
     */
    suspend fun sendSms(phone: String, scene: String): Result<Unit> {
        return try {
            val response = authApi.sendSms(SendSmsRequest(phone, scene))
            if (response.ok) {
                Result.Success(Unit)
            } else {
                Result.Error(response.message ?: "发送验证码失败")
            }
        } catch (e: HttpException) {
            try {
                val errorBody = e.response()?.errorBody()?.string()
                if (errorBody != null) {
                    val json = Json { ignoreUnknownKeys = true }
                    val errorResponse = json.decodeFromString(SmsResponse.serializer(), errorBody)
                    Result.Error(errorResponse.message ?: "发送验证码失败")
                } else {
                    Result.Error("发送验证码失败")
                }
            } catch (jsonError: Exception) {
                Result.Error("发送验证码失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /**
     * There is no separate HttpException branch here, so an HTTP error returns the exception's
     * message. On failure the flow keeps its previous user.
     */
    suspend fun loadProfile(): Result<User> {
        return try {
            val response = userApi.getProfile()
            val user = response.user
            if (response.ok && user != null) {
                userState.value = user
                Result.Success(user)
            } else {
                Result.Error(response.message ?: "获取用户信息失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }
}
