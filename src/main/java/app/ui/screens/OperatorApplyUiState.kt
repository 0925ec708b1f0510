package app.ui.screens

/**
 * Holds the operator application form fields plus request status. operatorStatus starts as "NONE",
 * the same fallback refreshStatus uses when the server returns no status.
 */
data class OperatorApplyUiState(
    val isLoading: Boolean = false,
    val nickname: String = "",
    val contactWay: String = "",
    val wechat: String = "",
    val promotionChannel: String = "",
    val promotionDesc: String = "",
    val operatorStatus: String = "NONE",
    val rejectReason: String? = null,
    val error: String? = null,
    val submitSuccess: Boolean = false
)
