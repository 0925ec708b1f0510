/*
 * Declares Retrofit suspend calls for checking, setting, changing and resetting a password and for
 * sending an SMS code; the three password writes return ApiResponse<Unit>, while the check and SMS
 * calls return their own response types.
 */
package com.quavaro.fjx.data.api

import com.quavaro.fjx.data.model.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PasswordApi {

    @GET("auth/password/check")
    suspend fun checkHasPassword(): HasPasswordResponse

    @POST("auth/password/set")
    suspend fun setPassword(@Body request: SetPasswordRequest): ApiResponse<Unit>

    @POST("auth/password/change")
    suspend fun changePassword(@Body request: ChangePasswordRequest): ApiResponse<Unit>

    @POST("auth/password/reset")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): ApiResponse<Unit>

    // 用于设置/修改/重置密码时发送短信验证码
    @POST("auth/sms/send")
    suspend fun sendSms(@Body request: SendSmsForPasswordRequest): SmsResponse
}
