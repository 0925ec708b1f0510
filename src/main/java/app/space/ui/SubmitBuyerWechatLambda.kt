/*
 * Adapts the view model's submitBuyerWechat into a suspend function object taking wechat, phone
 * and an optional note, returning its Result unchanged.
 */
package app.space.ui

import com.quavaro.fjx.ui.screens.space.SpacePromoViewModel

class SubmitBuyerWechatLambda(
    private val viewModel: SpacePromoViewModel
) : suspend (String, String, String?) -> Result<*> {
    override suspend fun invoke(wechat: String, phone: String, note: String?): Result<*> {
        return viewModel.submitBuyerWechat(wechat, phone, note)
    }
}
