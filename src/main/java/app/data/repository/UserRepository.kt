/*
 * Reads and updates the current user's profile, stats and user search results through the user
 * API, and maps each outcome onto Result. The profile, stats and search methods turn selected
 * server error codes into fixed error strings that callers can compare against: UNAUTHORIZED
 * becomes ACCOUNT_INVALID, while ACCOUNT_CONFLICT_LOGIN and USER_BANNED pass through unchanged.
 * The codes are checked both in a normal response and, when Retrofit throws HttpException for a
 * non-2xx status, in the JSON error body. Any other failure becomes "HTTP <status>", the server
 * message, or the exception message.
 */
package app.data.repository

import com.quavaro.fjx.data.api.UserApi
import com.quavaro.fjx.data.api.UserStats
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.data.model.User

class UserRepository(private val api: UserApi) {

    suspend fun getProfile(): Result<User> {
        return try {
            val response = api.getProfile()
            when {
                // The code checks run before the success branch. An ok response whose user is null
                // falls through to the else branch and becomes an error.
                !response.ok && response.code == "UNAUTHORIZED" -> Result.Error("ACCOUNT_INVALID")
                !response.ok && response.code == "ACCOUNT_CONFLICT_LOGIN" -> Result.Error("ACCOUNT_CONFLICT_LOGIN")
                !response.ok && response.code == "USER_BANNED" -> Result.Error("USER_BANNED")
                response.ok && response.user != null -> Result.Success(response.user)
                else -> Result.Error(response.message ?: "获取用户信息失败")
            }
        } catch (e: retrofit2.HttpException) {
            val code = e.code()
            
            // Try parse error body
            val errorBody = e.response()?.errorBody()?.string()
            if (errorBody != null) {
                try {
                    val json = org.json.JSONObject(errorBody)
                    val errCode = json.optString("code", "") // Only check 'code'
                    
                    // UNAUTHORIZED maps to ACCOUNT_INVALID only together with status 401. The
                    // other two codes are honoured for any status, so a 403 whose body is
                    // {"code":"USER_BANNED"} yields USER_BANNED.
                    if (code == 401 && errCode == "UNAUTHORIZED") {
                        return Result.Error("ACCOUNT_INVALID")
                    }
                    if (errCode == "ACCOUNT_CONFLICT_LOGIN") {
                        return Result.Error("ACCOUNT_CONFLICT_LOGIN")
                    }
                    if (errCode == "USER_BANNED") {
                        return Result.Error("USER_BANNED")
                    }
                } catch (ex: Exception) {
                    android.util.Log.e("UserRepo", "Failed to parse error body", ex)
                    // Ignore parsing error
                }
            }
            // Reached when the body is missing, is not JSON, or carries none of the recognised
            // codes. A 500 with an HTML body therefore yields "HTTP 500".
            Result.Error("HTTP $code")
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun getStats(): Result<UserStats> {
        return try {
            val response = api.getStats()
            when {
                !response.ok && response.code == "UNAUTHORIZED" -> Result.Error("ACCOUNT_INVALID")
                !response.ok && response.code == "ACCOUNT_CONFLICT_LOGIN" -> Result.Error("ACCOUNT_CONFLICT_LOGIN")
                !response.ok && response.code == "USER_BANNED" -> Result.Error("USER_BANNED")
                // Counts absent from an ok response default to 0, so a body with only postsCount=5
                // gives UserStats(5, 0, 0).
                response.ok -> Result.Success(UserStats(
                    postsCount = response.postsCount ?: 0,
                    followersCount = response.followersCount ?: 0,
                    followingCount = response.followingCount ?: 0
                ))
                else -> Result.Error(response.message ?: "获取统计数据失败")
            }
        } catch (e: retrofit2.HttpException) {
            val errBody = e.response()?.errorBody()?.string()
            // A missing or unparseable error body collapses to an empty code, which then matches
            // none of the branches below and ends in "HTTP <status>".
            val errCode = try { 
                if (errBody != null) org.json.JSONObject(errBody).optString("code", "") else "" 
            } catch(ex: Exception) { "" }
            
            if (e.code() == 401 && errCode == "UNAUTHORIZED") {
                Result.Error("ACCOUNT_INVALID")
            } else if (errCode == "ACCOUNT_CONFLICT_LOGIN") {
                Result.Error("ACCOUNT_CONFLICT_LOGIN")
            } else if (errCode == "USER_BANNED") {
                Result.Error("USER_BANNED")
            } else {
                Result.Error("HTTP ${e.code()}")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun searchUsers(page: Int, pageSize: Int, keyword: String): Result<List<User>> {
        return try {
            // The api takes the keyword first, unlike this method's parameter order, so the
            // arguments are reordered here.
            val response = api.searchUsers(keyword, page, pageSize)
            when {
                response.ok && response.users != null -> {
                     Result.Success(response.users)
                }
                // Only ACCOUNT_CONFLICT_LOGIN is mapped for search. UNAUTHORIZED and USER_BANNED
                // fall through to the server message or the fallback text.
                !response.ok && response.code == "ACCOUNT_CONFLICT_LOGIN" -> Result.Error("ACCOUNT_CONFLICT_LOGIN")
                else -> Result.Error(response.message ?: "搜索失败")
            }
        } catch (e: retrofit2.HttpException) {
             val errBody = e.response()?.errorBody()?.string()
             try {
                // A parse failure is caught below and gives the same "HTTP <status>" result as an
                // unrecognised code.
                if (errBody != null && org.json.JSONObject(errBody).optString("code", "") == "ACCOUNT_CONFLICT_LOGIN") {
                    Result.Error("ACCOUNT_CONFLICT_LOGIN")
                } else {
                    Result.Error("HTTP ${e.code()}")
                }
            } catch(ex: Exception) { Result.Error("HTTP ${e.code()}") }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun updateProfile(
        provinceCode: String?,
        provinceName: String?,
        cityCode: String?,
        cityName: String?,
        districtCode: String?,
        districtName: String?
    ): Result<User> {
        return try {
            // All six region fields are passed through as given, including nulls. This method
            // applies no error-code mapping, so HttpException is handled by the generic catch and
            // reports only its message.
            val response = api.updateProfile(
                com.quavaro.fjx.data.api.UpdateProfileRequest(
                    provinceCode = provinceCode,
                    provinceName = provinceName,
                    cityCode = cityCode,
                    cityName = cityName,
                    districtCode = districtCode,
                    districtName = districtName
                )
            )
            when {
                response.ok && response.user != null -> Result.Success(response.user)
                else -> Result.Error(response.message ?: "更新地区失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }
}
