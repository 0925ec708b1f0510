package payment

import android.app.Activity
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 调起支付宝支付并解析结果 */
class AlipayHelper {

    suspend fun payV2(activity: Activity, orderInfo: String, showLoading: Boolean = true): PayResult =
        withContext(Dispatchers.IO) {
            try {
                // payV2 blocks until the payment flow ends. Missing result keys become empty strings.
                val result = PayTask(activity).payV2(orderInfo, showLoading)
                PayResult(result["resultStatus"] ?: "", result["result"] ?: "", result["memo"] ?: "")
            } catch (e: Exception) {
                // "-1" marks a local exception, and the memo carries its message.
                PayResult("-1", "", "支付异常: ${e.message}")
            }
        }
}
