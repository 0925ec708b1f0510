/*
 * One suspending GET sends platform and version as query parameters, returning a
 * VersionCheckResponse.
 */
package com.quavaro.fjx.data.api

import retrofit2.http.GET
import retrofit2.http.Query

interface AppApi {

    @GET("app/version")
    suspend fun checkVersion(
        @Query("platform") platform: String,
        @Query("version") version: String
    ): VersionCheckResponse
}
