/*
 * Keeps the same shared back-arrow instance as two separate fields, one for the wallet top bar and
 * one for the withdraw top bar.
 */
package app.ui.wallet

import app.settings.ui.ArrowBackIconLambda

/** 钱包页顶栏的返回图标 */
object WalletComposables {
    @JvmField
    val walletIconLambda: Any = ArrowBackIconLambda.INSTANCE
}

/** 提现页顶栏的返回图标 */
object WithdrawComposables {
    @JvmField
    val withdrawIconLambda: Any = ArrowBackIconLambda.INSTANCE
}
