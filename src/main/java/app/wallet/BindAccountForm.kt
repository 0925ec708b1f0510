/*
 * Bind-account form input; account type defaults to WECHAT, other fields start empty.
 */
package app.wallet

data class BindAccountForm(
    val accountType: String = "WECHAT",
    val accountName: String = "",
    val accountNo: String = "",
    val code: String = "",
)
