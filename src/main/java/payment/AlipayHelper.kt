package payment

import android.app.Activity
import com.alipay.sdk.app.PayTask

/** 支付宝支付辅助类 */
class AlipayHelper {
    /** 调起支付宝支付（阻塞至支付流程结束），缺失的结果字段记为空串 */
    suspend fun payV2(activity: Activity, orderInfo: String, showLoading: Boolean): PayResult =
        try {
            val result = PayTask(activity).payV2(orderInfo, showLoading)
            PayResult(
                result["resultStatus"] ?: "",
                result["result"] ?: "",
                result["memo"] ?: ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
            PayResult("-1", "", "支付异常: ${e.message}")
        }
}
