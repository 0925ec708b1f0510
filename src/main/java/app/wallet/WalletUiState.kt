package app.wallet

import com.quavaro.fjx.data.model.WalletTransaction
import com.quavaro.fjx.data.model.Wallet
import com.quavaro.fjx.data.model.WithdrawRecord

/**
 * 钱包页 UI 状态
 *
 * @property isLoading 是否加载中
 * @property wallet 钱包信息
 * @property transactions 流水列表
 * @property withdraws 提现申请列表
 * @property withdrawsLoaded 提现列表是否已加载
 * @property error 错误提示
 */
data class WalletUiState(
    val isLoading: Boolean = false,
    val wallet: Wallet? = null,
    val transactions: List<WalletTransaction> = emptyList(),
    val withdraws: List<WithdrawRecord> = emptyList(),
    val withdrawsLoaded: Boolean = false,
    val error: String? = null
)
