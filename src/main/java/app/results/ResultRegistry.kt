/*
 * Maps string keys to numeric request codes and back, keeps one callback and contract per key, and
 * routes incoming activity results to them. register assigns or reuses a request code and then
 * replays any result already stored for the key. onActivityResult delivers directly when a
 * callback exists and the key is marked as waiting; otherwise it stores the raw result in
 * pendingResultsBundle until the next register. RegistrationHandle.unregister reverses this
 * bookkeeping on the same maps.
 */
package app.results

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import contracts.ActivityContract

/**
 * Activity Result API注册表抽象类
 *
 * 提供Activity Result API的核心实现
 * 支持requestCode管理、结果回调、结果持久化等功能
 */
abstract class ResultRegistry {

    public abstract fun launch(requestCode: Int, contract: ActivityContract<*, *>, paramList: Any?)

    val requestCodeToKey = mutableMapOf<Int, String>()
    val keyToRequestCode = mutableMapOf<String, Int>()
    val keyToContractType = mutableMapOf<String, ActivityContract<*, *>>()
    val keysWithPendingResult = mutableListOf<String>()
    @Transient
    val registrations = mutableMapOf<String, ResultRegistration>()
    val pendingCallbackResults = mutableMapOf<String, Any?>()

    public val pendingResultsBundle = Bundle()

    public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // A request code that register never issued is not handled here, and returning false
        // reports that.
        val key = requestCodeToKey[requestCode] ?: return false
        val resultCallback = registrations[key]
        if (resultCallback?.callback != null && key in keysWithPendingResult) {
            val result = resultCallback.contract.parseResult(data, resultCode)
            val callback = resultCallback.callback
            callback.onResult(result)
            keysWithPendingResult.remove(key)
            return true
        }
        // Without a waiting callback, the raw result code and Intent are kept as they are. Parsing
        // is deferred until register supplies a contract, and any earlier callback-level result
        // for the key is replaced.
        pendingCallbackResults.remove(key)
        pendingResultsBundle.putParcelable(key, ActivityResult(resultCode, data))
        return true
    }

    public fun register(
        key: String,
        contract: ActivityContract<*, *>,
        callback: ResultCallback<Any?>
    ): RegistrationHandle {
        // Registering a key that already exists keeps its request code and replaces only the
        // callback and contract.
        val registration = keyToRequestCode[key]
        if (registration == null) {
            // 取序列中第一个尚未占用的 requestCode
            val requestCode = generateSequence(androidx.compose.runtime.tooling.a_2(13) as () -> Int)
                .first { it !in requestCodeToKey }

            requestCodeToKey[requestCode] = key
            keyToRequestCode[key] = requestCode
        }

        val resultCallback = ResultRegistration(callback, contract)
        registrations[key] = resultCallback

        if (key in pendingCallbackResults) {
            val pending = pendingCallbackResults[key]
            pendingCallbackResults.remove(key)
            callback.onResult(pending)
        }

        // 检查是否有pending的Activity结果
        val pendingActivityResult =
            u4.c_2.f(pendingResultsBundle, key, ActivityResult::class.java) as ActivityResult?
        if (pendingActivityResult != null) {
            pendingResultsBundle.remove(key)
            val parseResult = contract.parseResult(
                pendingActivityResult.data,
                pendingActivityResult.resultCode
            )
            callback.onResult(parseResult)
        }

        return RegistrationHandle(this, key, contract)
    }
}
