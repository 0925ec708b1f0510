/*
 * Holds the immutable state of a space promotion screen, covering profile details, contact
 * purchase, follow and membership flags, the selected tab and a paged content feed. The defaults
 * describe an empty page that is not loading, with the feed starting at page 1 and more items
 * assumed available.
 */
package app.space.ui

/**
 * As a data class, it is updated through copy(), so each change yields a new instance that Compose
 * can compare. contactPriceCents counts cents, so 990 means 9.90.
 */
data class SpacePromoUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val spaceId: String = "",
    val creatorId: String = "",
    val coverUrl: String? = null,
    val avatarUrl: String? = null,
    val nickname: String = "",
    val displayId: String? = null,
    val userId: String? = null,
    val age: Int? = null,
    val mainPlatform: String? = null, // 主要平台
    val platformUrl: String? = null, // 平台主页地址
    val contactEnabled: Boolean = false, // 是否开启联系方式访问
    val contactPriceCents: Int = 0, // 联系方式价格（分）
    val contactPurchased: Boolean = false, // 当前用户是否已购买
    /** 联系方式购买状态 */
    val contactPurchaseStatus: String? = null,
    /** 当前用户是否已在本空间提交微信号 */
    val contactBuyerWechatSubmitted: Boolean = false,
    val followingCount: Int = 0, // 关注数
    val fansCount: Int = 0, // 粉丝数
    val likesCount: Int = 0, // 获赞数
    val isCreator: Boolean = false,
    val isFollowing: Boolean = false,
    val followLoading: Boolean = false,
    val isMember: Boolean = false,
    val isMemberLoading: Boolean = false,
    val selectedTab: Int = 0, // 当前选中的标签页下标
    val regionText: String? = null, // 所属地区
    val promoImages: List<String> = emptyList(),
    val feedList: List<com.quavaro.fjx.data.model.Content> = emptyList(),
    val feedLoading: Boolean = false,
    val feedHasMore: Boolean = true,
    val feedPage: Int = 1
)
