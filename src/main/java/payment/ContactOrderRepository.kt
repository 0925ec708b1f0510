/*
 * Turns contact and space API replies into order results: createOrder requests an "h5" contact
 * order, fetchOrderInfo keeps only its payment info, and joinSpaceOrder requests a space join. Any
 * failed or incomplete reply is thrown as an Exception.
 */
package payment

import com.quavaro.fjx.data.api.ContactApi
import com.quavaro.fjx.data.api.CreateContactOrderRequest
import com.quavaro.fjx.data.api.JoinSpaceRequest
import com.quavaro.fjx.data.api.SpaceApi

/** 联系方式订单仓库 */
class ContactOrderRepository(
    private val spaceApi: SpaceApi,
    private val contactApi: ContactApi
) {
    /**
     * 创建联系方式订单
     * @return ContactOrderInfo(orderId, orderInfo)
     */
    suspend fun createOrder(token: String): ContactOrderInfo {
        val response = contactApi.createContactOrder(token, CreateContactOrderRequest("h5"))
        return when {
            response.ok && response.orderId != null && response.alipayOrderInfo != null ->
                ContactOrderInfo(response.orderId, response.alipayOrderInfo)
            // Reached only when the first branch fails, so an ok reply with an order id but no
            // payment info falls through to the next branch.
            response.ok && response.orderId == null -> throw Exception("服务端未返回订单号")
            response.ok -> throw Exception("服务端未返回支付信息")
            else -> throw Exception(response.message ?: "创建订单失败")
        }
    }

    /** 获取支付信息 */
    suspend fun fetchOrderInfo(token: String): String {
        // Each call creates a new order and drops its id.
        return createOrder(token).orderInfo
    }

    /** 创建空间加入订单：已是成员则直接返回，否则返回支付信息 */
    suspend fun joinSpaceOrder(spaceId: String): SpaceJoinOrderInfo {
        val response = spaceApi.joinSpace(JoinSpaceRequest(spaceId = spaceId))
        return when {
            // Membership wins even if payment info is present, returning null orderInfo.
            response.ok && response.isMember -> SpaceJoinOrderInfo(true, response.orderId, null)
            response.ok && response.alipayOrderInfo != null ->
                SpaceJoinOrderInfo(false, response.orderId, response.alipayOrderInfo)
            response.ok -> throw Exception("服务端未返回支付信息")
            else -> throw Exception(response.message ?: "创建订单失败")
        }
    }

    companion object
}
