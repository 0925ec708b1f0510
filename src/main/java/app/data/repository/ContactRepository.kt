/*
 * Wraps three contact-order API calls and turns each response into a Result. A call succeeds when
 * the response's ok flag holds; order creation also needs a non-null orderId. Otherwise the result
 * is an Error carrying the server message or a fixed fallback text. Any exception thrown by the
 * API call is caught and becomes an Error with its message. The only state is the injected
 * contactApi.
 */
package app.data.repository

import app.ui.components.PurchaseDetail
import com.quavaro.fjx.data.api.ContactApi
import com.quavaro.fjx.data.api.SubmitWechatRequest
import com.quavaro.fjx.data.model.Result

class ContactRepository(
    private val contactApi: ContactApi,
) {
    /** 创建订单，成功时返回 orderId */
    suspend fun createOrder(contentId: String): Result<String> {
        return try {
            val res = contactApi.createContactOrder(contentId)
            // Both conditions are required, so an ok response without an orderId still counts as
            // failure and Success never wraps a null id.
            if (res.ok && res.orderId != null) {
                Result.Success(res.orderId)
            } else {
                Result.Error(res.message ?: "创建订单失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /** 获取订单详情 */
    suspend fun loadPurchaseDetail(orderId: String): Result<PurchaseDetail> {
        return try {
            val res = contactApi.getPurchaseDetail(orderId)
            // Only the ok flag is checked here; the detail fields are copied into PurchaseDetail
            // exactly as returned, with no validation.
            if (res.ok) {
                Result.Success(
                    PurchaseDetail(
                        orderId = res.orderId,
                        refundDueAt = res.refundDueAt,
                        buyerWechatId = res.buyerWechatId,
                        status = res.status,
                    )
                )
            } else {
                Result.Error(res.message ?: "获取详情失败")
            }
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }

    /** 提交买家微信 */
    suspend fun submitBuyerWechat(spaceId: String, orderId: String?, wechatId: String, note: String?): Result<Unit> {
        return try {
            // spaceId is passed as a separate argument, while orderId, wechatId and note go in the
            // request body; orderId and note may be null.
            val res = contactApi.submitBuyerWechat(spaceId, SubmitWechatRequest(orderId, wechatId, note))
            if (res.ok) Result.Success(Unit) else Result.Error(res.message ?: "提交失败")
        } catch (e: Exception) {
            Result.Error(e.message ?: "网络错误")
        }
    }
}
