/*
 * Undoes one key's registration in a ResultRegistry by dropping its callback and discarding any
 * results still queued for the key. It also releases the key's request code, unless a launched
 * request is still waiting for a result.
 */
package app.results

import androidx.activity.result.ActivityResult
import java.util.Objects
import contracts.ActivityContract
import launcher.ResultLauncher

/**
 * 结果注册句柄
 *
 * 用于取消结果回调注册
 */
class RegistrationHandle(
    val registry: ResultRegistry,
    val key: String,
    val contract: ActivityContract<*, *>
) : ResultLauncher() {

    /**
     * 取消注册
     */
    override fun unregister() {
        val pendingResultsBundle = registry.pendingResultsBundle
        val pendingCallbackResults = registry.pendingCallbackResults

        // 检查是否有挂起的结果
        if (key !in registry.keysWithPendingResult) {
            // 移除请求码映射
            val requestCode = registry.keyToRequestCode.remove(key)
            if (requestCode != null) {
                registry.requestCodeToKey.remove(requestCode)
            }
        }

        // 移除注册信息
        registry.registrations.remove(key)

        // 清理挂起的回调结果
        if (key in pendingCallbackResults) {
            // Queued results for the key are thrown away without delivery, so once unregistered
            // they reach no callback.
            val pending = pendingCallbackResults[key]
            Objects.toString(pending)
            pendingCallbackResults.remove(key)
        }

        // 清理挂起的activity结果Bundle
        if (pendingResultsBundle.containsKey(key)) {
            val pending = u4.c_2.f(pendingResultsBundle, key, ActivityResult::class.java) as ActivityResult?
            Objects.toString(pending)
            pendingResultsBundle.remove(key)
        }

        // 该键仍存在对应条目时无法完成类型转换
        val storedContractType = registry.keyToContractType[key]
        if (storedContractType != null) {
            throw ClassCastException()
        }
    }
}
