package payment

import android.app.Activity
import app.orders.payWithAlipay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 调起支付宝支付并解析结果 */
class AlipayHelper {

    /** showLoading is what the callers pass; the SDK call always shows its loading view. */
    suspend fun payV2(activity: Activity, orderInfo: String, showLoading: Boolean = true): PayResult =
        withContext(Dispatchers.IO) { payWithAlipay(activity, orderInfo) }
}
