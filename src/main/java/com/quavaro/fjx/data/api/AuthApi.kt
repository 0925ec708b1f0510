/*
 * Suspending Retrofit calls for sign-in flows; every call is a POST with a JSON body except
 * logout, which sends nothing.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.LoginResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Login, logout, SMS codes and token refresh. Paths are relative to the Retrofit base URL.
 */
interface AuthApi {

    @POST("auth/login/password")
    suspend fun loginByPassword(@Body request: PasswordLoginRequest): LoginResponse

    @POST("auth/login/sms")
    suspend fun loginBySms(@Body request: SmsLoginRequest): LoginResponse

    /**
     * Returns Unit, so Retrofit ignores the response body, and a non-2xx status throws.
     */
    @POST("auth/logout")
    suspend fun logout()

    @POST("auth/sms/send")
    suspend fun sendSms(@Body request: SendSmsRequest): SmsResponse

    @POST("auth/password/init")
    suspend fun setPassword(@Body request: SetPasswordDirectRequest): SetPasswordResponse

    @POST("auth/refresh")
    suspend fun refresh(@Body request: RefreshRequest): LoginResponse
}
