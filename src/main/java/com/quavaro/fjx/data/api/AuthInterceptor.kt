package com.quavaro.fjx.data.api

import app.auth.TokenManager
import app.upload.LoginRedirector
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the access token as a Bearer header. A 401 on a request that carried a token gets one
 * token refresh and a retry; when the refresh is refused, the user is sent back to login. A
 * request whose token another refresh has already replaced retries with the new token.
 */
class AuthInterceptor(
    private val tokenManager: TokenManager,
    private val loginRedirector: LoginRedirector,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenManager.accessToken ?: return chain.proceed(chain.request())
        val response = chain.proceed(chain.request().withToken(token))
        if (response.code != 401) return response
        if (runBlocking { tokenManager.refreshToken(token) }) {
            val fresh = tokenManager.accessToken
            if (fresh != null) {
                response.close()
                return chain.proceed(chain.request().withToken(fresh))
            }
        }
        runBlocking { loginRedirector.redirectToLogin() }
        return response
    }

    private fun okhttp3.Request.withToken(token: String) =
        newBuilder().header("Authorization", "Bearer $token").build()
}
