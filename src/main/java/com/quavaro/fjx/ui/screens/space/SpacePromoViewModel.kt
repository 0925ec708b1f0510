/*
 * Drives the promotion page for one creator's space. It takes a space id or a creator id from the
 * saved navigation state, or falls back to the signed-in user, and fills a single
 * SpacePromoUiState from the space, creator, follow and contact-status APIs. Screen actions then
 * update the same state through read-copy-write. These actions are follow toggling, paged feed
 * loading, membership refresh, paid contact purchase through Alipay, and submission of the buyer's
 * WeChat id. Every load step that can fail either writes an error into the state or logs it and
 * continues, so one failing endpoint does not block the rest of the page.
 */
package com.quavaro.fjx.ui.screens.space

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.AuthRepository
import app.data.repository.ContactRepository
import app.space.ui.SpacePromoUiState
import app.ui.components.PurchaseDetail
import com.quavaro.fjx.data.api.ContactStatusResponse
import com.quavaro.fjx.data.api.CreatorApi
import com.quavaro.fjx.data.api.FollowApi
import com.quavaro.fjx.data.api.OrderApi
import com.quavaro.fjx.data.api.SpaceApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import payment.AlipayHelper
import payment.ContactOrderRepository
import app.space.ui.SpacePromoWechatSaveAction
import com.quavaro.fjx.data.model.CreatorRegion

/**
 * Every public action reads `_uiState.value`, copies it and writes it back. Coroutines launched on
 * viewModelScope can interleave, so each write replaces only the fields it names.
 */
@HiltViewModel
class SpacePromoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val spaceApi: SpaceApi,
    internal val creatorApi: CreatorApi,
    internal val followApi: FollowApi,
    internal val authRepository: AuthRepository,
    internal val contactRepository: ContactRepository,
    internal val orderApi: OrderApi,
    internal val alipayRepository: ContactOrderRepository,
    internal val alipayHelper: AlipayHelper
) : ViewModel() {

    /**
     * When present, this makes loadData go through loadDataBySpaceId. It is also reused as a
     * creator id if that space lookup throws.
     */
    internal val spaceIdParam: String? = savedStateHandle["spaceId"]
    val pendingOrderId: String? = savedStateHandle["orderId"]
    /**
     * This is false when the navigation argument is absent.
     */
    val shouldOpenWechat: Boolean = savedStateHandle["openWechat"] ?: false

    /** 待处理的联系方式订单ID */
    internal var pendingContactOrderId: String? = null

    /**
     * This is the only mutable screen state. The UI observes it read-only through uiState.
     */
    internal val _uiState = MutableStateFlow(SpacePromoUiState())
    val uiState: StateFlow<SpacePromoUiState> = _uiState.asStateFlow()

    /**
     * Loading starts as soon as the ViewModel is created, so the first collected state already has
     * isLoading set to true.
     */
    init {
        loadData()
    }

    /**
     * Sets isLoading and clears any previous error before launching, so a retry first shows a
     * spinner rather than the old error. With no space id and no signed-in user id, it stops with
     * a not-logged-in error and makes no network call.
     */
    fun loadData() {
        _uiState.value = _uiState.value.copy(isLoading = true, error = null)
        viewModelScope.launch {
            try {
                if (spaceIdParam != null) {
                    // 跳转进来的是 spaceId -> 调用 getSpaceDetail API 获取完整信息
                    loadDataBySpaceId(spaceIdParam)
                } else {
                    // 默认进来的是 creatorId -> 加载自己的空间状态
                    val user = authRepository.userStateFlow.first()
                    val userId = user?.id
                    if (userId != null) {
                        loadDataByCreatorId(userId)
                    } else {
                        _uiState.value = _uiState.value.copy(isLoading = false, error = "未登录或缺少用户信息")
                    }
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, error = e.message ?: "加载失败")
            }
        }
    }

    /**
     * Builds the page starting from the creator profile. A missing creator ends the load with an
     * error. Otherwise the header fields are written first, then the space cover and images are
     * overlaid when a space exists, then the follow state is set for logged-in visitors, and
     * finally contact status is requested.
     */
    suspend fun loadDataByCreatorId(creatorId: String) {
        try {
            val response = creatorApi.getCreatorProfile(creatorId)
            val creator = response.creator
            if (creator == null) {
                _uiState.value = _uiState.value.copy(isLoading = false, error = "达人不存在")
                return
            }

            val spaceId = creator.space?.id
            val user = authRepository.userStateFlow.first()
            var currentUserId = user?.id
            // 本地没有用户信息但已登录时，先拉取一次资料
            if (currentUserId == null && authRepository.tokenStore.first()) {
                // Refreshes the local profile so that isCreator below can be decided, instead of
                // treating a logged-in owner as a visitor.
                authRepository.loadProfile()
                currentUserId = authRepository.userStateFlow.first()?.id
            }
            // isCreator is true only when the logged-in user's id equals the creator being shown.
            // It stays false for anonymous viewers.
            val isCreator = currentUserId != null && currentUserId == creatorId
            // Prefers fans when it is positive and otherwise uses followers. For example, fans=0
            // and followers=12 gives 12, while fans=5 gives 5. A null stats object gives 0.
            val fansCount = if ((creator.stats?.fans ?: 0) > 0) creator.stats?.fans ?: 0 else (creator.stats?.followers ?: 0)

            _uiState.value = _uiState.value.copy(
                spaceId = spaceId ?: "",
                creatorId = creatorId,
                coverUrl = creator.coverUrl,
                avatarUrl = creator.avatar,
                nickname = creator.nickname ?: "达人",
                displayId = creator.displayId,
                userId = creatorId,
                age = creator.age,
                mainPlatform = creator.platform?.mainPlatform,
                platformUrl = creator.platform?.platformUrl,
                followingCount = creator.stats?.following ?: 0,
                fansCount = fansCount,
                likesCount = creator.stats?.likes ?: 0,
                isCreator = isCreator,
                regionText = formatRegion(creator.region),
                promoImages = creator.promoImages ?: emptyList()
            )

            // The space detail only overrides the cover and promo images. A null field in it keeps
            // the value taken from the creator profile, and a failure here is only logged.
            if (spaceId != null) {
                try {
                    val spaceResponse = spaceApi.getSpaceDetail(spaceId)
                    val space = spaceResponse.space
                    if (space != null) {
                        _uiState.value = _uiState.value.copy(
                            coverUrl = space.coverUrl ?: _uiState.value.coverUrl,
                            promoImages = space.promoImages ?: _uiState.value.promoImages
                        )
                    }
                } catch (e: Exception) {
                    Log.e("SpacePromoVM", "获取鲸域信息失败: ${e.message}", e)
                }
            }

            // The owner never sees a follow button, so the check is skipped for them and for users
            // without a token.
            if (!isCreator && authRepository.tokenStore.first()) {
                try {
                    val followRes = followApi.checkFollowStatus(creatorId)
                    _uiState.value = _uiState.value.copy(isFollowing = followRes.isFollowed)
                } catch (e: Exception) {
                    Log.e("SpacePromoVM", "检查关注状态失败: ${e.message}", e)
                }
            }

            // Contact status is keyed by spaceId, so creators without a space skip this step.
            if (spaceId != null) {
                loadContactStatus()
            }

            // loadContactStatus runs in its own coroutine. isLoading can therefore turn false
            // before the contact fields arrive.
            _uiState.value = _uiState.value.copy(isLoading = false)

        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                error = e.message ?: "加载失败"
            )
        }
    }

    /**
     * Builds the page starting from the space, then fills in creator details. A null space or a
     * missing creatorId ends the load with an error. Any exception thrown outside the inner try
     * blocks falls into the catch below.
     */
    suspend fun loadDataBySpaceId(spaceId: String) {
        try {
            val response = spaceApi.getSpaceDetail(spaceId)
            val space = response.space
            if (space == null) {
                _uiState.value = _uiState.value.copy(isLoading = false, error = "鲸域不存在")
                return
            }

            val creatorId = space.creatorId
            if (creatorId == null) {
                _uiState.value = _uiState.value.copy(isLoading = false, error = "鲸域创建者信息缺失")
                return
            }

            val currentUser = authRepository.userStateFlow.first()
            var resolvedUserId = currentUser?.id
            // 本地没有用户信息但已登录时，先拉取一次资料
            if (resolvedUserId == null && authRepository.tokenStore.first()) {
                authRepository.loadProfile()
                resolvedUserId = authRepository.userStateFlow.first()?.id
            }
            val isCreator = resolvedUserId != null && resolvedUserId == creatorId

            // Writes the space fields first so that the page has an id and a cover even if the
            // creator lookup below fails.
            _uiState.value = _uiState.value.copy(
                spaceId = spaceId,
                creatorId = creatorId,
                coverUrl = space.coverUrl,
                isCreator = isCreator,
                promoImages = space.promoImages ?: emptyList()
            )

            try {
                val creatorResponse = creatorApi.getCreatorProfile(creatorId)
                val creator = creatorResponse.creator
                if (creator != null) {
                    val fansCount = if ((creator.stats?.fans ?: 0) > 0) creator.stats?.fans ?: 0 else (creator.stats?.followers ?: 0)
                    // Unlike the creator-first path, creator promo images replace the space's
                    // images only when the list is non-empty. An empty list keeps the space
                    // images.
                    _uiState.value = _uiState.value.copy(
                        avatarUrl = creator.avatar,
                        nickname = creator.nickname ?: "达人",
                        displayId = creator.displayId,
                        userId = creatorId,
                        age = creator.age,
                        mainPlatform = creator.platform?.mainPlatform,
                        platformUrl = creator.platform?.platformUrl,
                        followingCount = creator.stats?.following ?: 0,
                        fansCount = fansCount,
                        likesCount = creator.stats?.likes ?: 0,
                        regionText = formatRegion(creator.region),
                        promoImages = creator.promoImages?.takeIf { it.isNotEmpty() } ?: _uiState.value.promoImages
                    )
                }
            } catch (e: Exception) {
                Log.e("SpacePromoVM", "获取达人信息失败: ${e.message}", e)
            }

            if (!isCreator && authRepository.tokenStore.first()) {
                try {
                    val followRes = followApi.checkFollowStatus(creatorId)
                    _uiState.value = _uiState.value.copy(isFollowing = followRes.isFollowed)
                } catch (e: Exception) {
                    Log.e("SpacePromoVM", "检查关注状态失败: ${e.message}", e)
                }
            }

            // The spaceId here is known from the call argument, so contact status is always
            // requested on this path.
            loadContactStatus()
            _uiState.value = _uiState.value.copy(isLoading = false)

        } catch (e: Exception) {
            // 按鲸域加载失败时，把参数当作达人ID再试一次
            if (spaceIdParam != null) {
                // loadDataByCreatorId catches its own errors and always ends with isLoading false.
                loadDataByCreatorId(spaceIdParam)
            } else {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message ?: "加载失败"
                )
            }
        }
    }

    /**
     * Only tab 1 triggers a load, and only the first time while feedList is empty. Later switches
     * reuse the loaded list.
     */
    fun selectTab(tab: Int) {
        _uiState.value = _uiState.value.copy(selectedTab = tab)
        if (tab == 1 && _uiState.value.feedList.isEmpty()) {
            loadFeed(refresh = true)
        }
    }

    /**
     * Does nothing until a space id has been loaded.
     */
    fun refreshMembershipStatus() {
        val spaceId = _uiState.value.spaceId
        if (spaceId.isEmpty()) return
        viewModelScope.launch {
            try {
                // Any answer other than true, as well as any exception, is recorded as not a
                // member.
                when (spaceApi.checkMembership(spaceId).isMember) {
                    true -> {
                        _uiState.value = _uiState.value.copy(isMember = true)
                    }

                    else -> {
                        _uiState.value = _uiState.value.copy(isMember = false)
                    }
                }
            } catch (_: Exception) {
                _uiState.value = _uiState.value.copy(isMember = false)
            }
        }
    }

    /**
     * Pages through the creator's feed 10 items at a time. A refresh restarts at page 1 and
     * replaces the list, and otherwise items are appended.
     */
    fun loadFeed(refresh: Boolean = false) {
        val state = _uiState.value
        // The feedLoading guard drops overlapping calls. A non-refresh call also stops once the
        // server reports no more items.
        if (state.feedLoading || (!refresh && !state.feedHasMore)) return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(feedLoading = true)
            // A failure leaves the list and feedPage as they were, so the next load asks for the same page.
            try {
                // For example, feedPage=3 requests page 3 and then stores 4. A refresh requests
                // page 1 and stores 2.
                val page = if (refresh) 1 else state.feedPage
                val res = creatorApi.getCreatorFeed(state.creatorId, page, 10)
                // The server may return entries under either `items` or `contents`, and `contents`
                // is used only when `items` is empty.
                val items = res.items.ifEmpty { res.contents }
                _uiState.value = _uiState.value.copy(
                    feedList = if (refresh) items else _uiState.value.feedList + items,
                    feedHasMore = res.hasMore,
                    feedPage = page + 1
                )
            } catch (e: Exception) {
                Log.e("SpacePromoVM", "加载动态失败: ${e.message}", e)
            }
            _uiState.value = _uiState.value.copy(feedLoading = false)
        }
    }

    /**
     * Ignored while a follow request is pending or when the viewer is the creator.
     */
    fun toggleFollow() {
        val state = _uiState.value
        if (state.followLoading || state.isCreator) return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(followLoading = true)
            try {
                // The branch uses the state captured before launch. After an unfollow, isFollowing
                // stays true unless the server reports ok. After a follow, it becomes true only
                // when ok is reported.
                if (state.isFollowing) {
                    val result = followApi.unfollowUser(state.creatorId)
                    _uiState.value = _uiState.value.copy(followLoading = false, isFollowing = !result.ok)
                } else {
                    val result = followApi.followUser(state.creatorId)
                    _uiState.value = _uiState.value.copy(followLoading = false, isFollowing = result.ok)
                }
            } catch (e: Exception) {
                Log.e("SpacePromoVM", "关注操作失败: ${e.message}", e)
                _uiState.value = _uiState.value.copy(followLoading = false)
            }
        }
    }

    /**
     * Fire-and-forget wrapper used after loads and saves, when nobody needs the response.
     */
    private fun loadContactStatus() {
        viewModelScope.launch {
            fetchContactStatusAndUpdate()
        }
    }

    /**
     * Returns the response so that callers can act on it directly, and also mirrors its five
     * fields into the state. Without a space id it returns null and changes nothing.
     */
    suspend fun fetchContactStatusAndUpdate(): ContactStatusResponse? {
        val spaceId = _uiState.value.spaceId
        if (spaceId.isEmpty()) return null
        return try {
            val res = spaceApi.getContactStatus(spaceId)
            _uiState.value = _uiState.value.copy(
                contactEnabled = res.enabled,
                contactPriceCents = res.priceCents,
                contactPurchased = res.purchased,
                contactPurchaseStatus = res.purchaseStatus,
                contactBuyerWechatSubmitted = res.buyerWechatSubmitted
            )
            res
        } catch (e: retrofit2.HttpException) {
            // A 404 is treated as no contact offer, and all contact fields are reset to their
            // disabled defaults. Other HTTP codes are logged and leave the fields as they were.
            if (e.code() == 404) {
                _uiState.value = _uiState.value.copy(
                    contactEnabled = false,
                    contactPriceCents = 0,
                    contactPurchased = false,
                    contactPurchaseStatus = null,
                    contactBuyerWechatSubmitted = false
                )
            } else {
                Log.e("SpacePromoVM", "获取联系方式状态失败: HTTP ${e.code()}")
            }
            null
        } catch (e: Exception) {
            // Non-HTTP failures leave the state untouched and return null without logging.
            null
        }
    }

    fun refreshContactStatus() {
        loadContactStatus()
    }

    /**
     * Converts the repository's own Result type into Kotlin's Result. An Error keeps its message,
     * and any other subtype gets a generic failure message.
     */
    suspend fun createContactOrder(): Result<String> {
        return try {
            when (val result = contactRepository.createOrder(uiState.value.spaceId)) {
                is com.quavaro.fjx.data.model.Result.Success -> Result.success(result.data)
                is com.quavaro.fjx.data.model.Result.Error -> Result.failure(Exception(result.message))
                else -> Result.failure(Exception("创建订单失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The payV2 return value is not inspected. A success here means the order was created and the
     * pay call returned without throwing, and it carries the order id rather than a payment
     * confirmation.
     */
    suspend fun buyContact(activity: Activity): Result<String> {
        val spaceId = _uiState.value.spaceId
        return try {
            val info = alipayRepository.createOrder(spaceId)
            // Stored before paying, so the order id is available to later steps even if the
            // activity round-trip interrupts this flow. It is cleared on any failure.
            pendingContactOrderId = info.orderId
            val paramLog = info.orderInfo.take(100)
            alipayHelper.payV2(activity, info.orderInfo, true)
            Result.success(info.orderId)
        } catch (e: Exception) {
            pendingContactOrderId = null
            Result.failure(e)
        }
    }

    /**
     * A null wechatId is sent as an empty string, and a null orderId skips the payment check.
     */
    suspend fun submitBuyerWechat(orderId: String?, wechatId: String?, note: String?): Result<Unit> {
        if (orderId != null) {
            // The Boolean result is not used. The call makes at most two status queries with one 1
            // s pause before the submission proceeds regardless.
            quickCheckOrderPaid(orderId, maxAttempts = 2)
        }
        return try {
            when (val result = contactRepository.submitBuyerWechat(uiState.value.spaceId, orderId, wechatId ?: "", note)) {
                is com.quavaro.fjx.data.model.Result.Success -> Result.success(Unit)
                is com.quavaro.fjx.data.model.Result.Error -> Result.failure(Exception(result.message))
                else -> Result.failure(Exception("提交失败"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Any non-Success result or exception yields null, so callers cannot tell a missing purchase
     * from a failed request.
     */
    suspend fun loadPurchaseDetail(): PurchaseDetail? {
        return try {
            when (val result = contactRepository.loadPurchaseDetail(uiState.value.spaceId)) {
                is com.quavaro.fjx.data.model.Result.Success -> result.data
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Polls the payment status up to maxAttempts times and waits 1 s between attempts but not
     * after the last one. The default of 2 gives at most about 1 s of waiting. A maxAttempts of 0
     * or less returns false without querying.
     */
    suspend fun quickCheckOrderPaid(orderId: String, maxAttempts: Int = 2): Boolean {
        for (attempt in 0 until maxAttempts) {
            try {
                val result = orderApi.queryPaymentStatus(orderId)
                if (result.ok && result.status == "PAID") {
                    return true
                }
                if (attempt < maxAttempts - 1) {
                    kotlinx.coroutines.delay(1000)
                }
            } catch (e: Exception) {
                if (attempt < maxAttempts - 1) {
                    kotlinx.coroutines.delay(1000)
                }
            }
        }
        return false
    }

    /**
     * After a payment, polls up to three times for PAID. On success it reloads the real contact
     * status from the server. If the payment is not confirmed, it marks the contact as purchased
     * with status PENDING so that the UI does not show the buy button again.
     */
    suspend fun syncContactStatusAfterPay(orderId: String?) {
        if (orderId == null) {
            _uiState.value = _uiState.value.copy(contactPurchased = true, contactPurchaseStatus = "PENDING")
            return
        }
        // The initial 500 ms wait plus two 1.5 s pauses bound the polling at about 3.5 s, not
        // counting request time.
        kotlinx.coroutines.delay(500)
        for (attempt in 0 until 3) {
            try {
                val orderResult = orderApi.queryPaymentStatus(orderId)
                if (orderResult.ok && orderResult.status == "PAID") {
                    fetchContactStatusAndUpdate()
                    return
                }
                if (attempt < 2) {
                    kotlinx.coroutines.delay(1500)
                }
            } catch (e: Exception) {
                if (attempt < 2) {
                    kotlinx.coroutines.delay(1500)
                }
            }
        }
        _uiState.value = _uiState.value.copy(contactPurchased = true, contactPurchaseStatus = "PENDING")
    }

    /**
     * Uses the order detail endpoint instead of the payment status query. Any exception counts as
     * unpaid.
     */
    suspend fun isOrderPaid(orderId: String): Boolean {
        return try {
            val result = orderApi.getOrderDetail(orderId)
            result.ok && result.order?.status == "PAID"
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Opens the creator's platform link in an external app. A blank link or no handler for the
     * intent only shows a toast.
     */
    fun openPlatformUrl(context: Context) {
        val url = _uiState.value.platformUrl
        if (url.isNullOrBlank()) {
            Toast.makeText(context, "未配置主页链接", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The save action runs first and contact status is reloaded after it returns, so the settings
     * shown reflect the server's state.
     */
    fun saveWechatSettings(enabled: Boolean, priceCents: Int) {
        viewModelScope.launch {
            SpacePromoWechatSaveAction(enabled, priceCents, this@SpacePromoViewModel).invoke()
            loadContactStatus()
        }
    }

    /**
     * Joins the non-null name parts with spaces. For example, province "浙江", a null city and
     * district "西湖区" give "浙江 西湖区", and a null region gives null.
     */
    private fun formatRegion(region: CreatorRegion?): String? =
        region?.let { listOfNotNull(it.provinceName, it.cityName, it.districtName).joinToString(" ") }
}
