/*
 * Wraps each wallet call on WalletApi so callers get a Result instead of a raw response or an
 * exception. Every method follows the same path: call the API, return Success when the response's
 * ok flag is set, and otherwise return Error with the server's message or a fixed fallback text.
 * Any exception thrown during the call also becomes an Error. The class holds no state beyond the
 * api instance.
 */
package app.data.repository

import com.quavaro.fjx.data.api.WalletApi
import com.quavaro.fjx.data.model.BindAccountRequest
import com.quavaro.fjx.data.model.Result
import com.quavaro.fjx.data.model.WalletTransaction
import com.quavaro.fjx.data.model.Wallet
import com.quavaro.fjx.data.model.WithdrawAccount
import com.quavaro.fjx.data.model.WithdrawRecord
import com.quavaro.fjx.data.model.WithdrawRequest

class WalletRepository(private val api: WalletApi) {

    suspend fun getWallet(): Result<Pair<Wallet, List<WalletTransaction>>> {
        return try {
            val resp = api.getWallet()
            // A response with ok set but no wallet still counts as a failure, so Success always
            // carries a non-null wallet.
            if (resp.ok && resp.wallet != null) {
                Result.Success(Pair(resp.wallet, resp.recentTransactions))
            } else {
                Result.Error(resp.message ?: "获取钱包信息失败")
            }
        } catch (e: Exception) {
            // The exception's message is used when present; otherwise a fixed network-error text
            // is returned. The other methods handle exceptions the same way.
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun getTransactions(page: Int, pageSize: Int): Result<List<WalletTransaction>> {
        return try {
            // The third argument is always passed as null here, so only page and pageSize vary.
            val resp = api.getTransactions(page, pageSize, null)
            if (resp.ok) {
                Result.Success(resp.list)
            } else {
                Result.Error(resp.message ?: "获取流水记录失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun getWithdrawAccounts(): Result<List<WithdrawAccount>> {
        return try {
            val resp = api.getWithdrawAccounts()
            if (resp.ok) {
                Result.Success(resp.accounts)
            } else {
                Result.Error(resp.message ?: "获取收款账户失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun bindAccount(request: BindAccountRequest): Result<Unit> {
        return try {
            val resp = api.bindWithdrawAccount(request)
            if (resp.ok) {
                Result.Success(Unit)
            } else {
                Result.Error(resp.message ?: "绑定失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun withdraw(amount: Int, code: String, accountId: String): Result<String> {
        return try {
            val resp = api.withdraw(WithdrawRequest(amount, code, accountId))
            // Copying the property into a local val lets the null check below smart-cast it, so
            // Success gets a non-null String.
            val withdrawId = resp.withdrawId
            // Both ok and a returned id are required; ok without an id yields Error.
            if (resp.ok && withdrawId != null) {
                Result.Success(withdrawId)
            } else {
                Result.Error(resp.message ?: "提现申请失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    suspend fun getWithdrawList(page: Int, pageSize: Int): Result<List<WithdrawRecord>> {
        return try {
            val resp = api.getWithdrawList(page, pageSize)
            if (resp.ok) {
                Result.Success(resp.list)
            } else {
                Result.Error(resp.message ?: "获取提现记录失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }
}
