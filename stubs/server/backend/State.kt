// Stand-in for the app's backend, for tests and the app's start only: the in-memory records.
package backend

import java.math.BigDecimal
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class UserRec(val id: String, val displayId: String, var phone: String, val inviteCode: String, val createdAt: Long) {
    var password: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var gender: String? = null
    var birthday: String? = null
    var age: Int? = null
    val region = mutableMapOf<String, String?>() // provinceCode/Name, cityCode/Name, districtCode/Name
    var creatorStatus = "NONE"
    var operatorStatus = "NONE"
    var referredBy: String? = null
    var bannedReason: String? = null
    var deleted = false
    // wallet, in cents
    var pending = 0L
    var available = 0L
    var frozen = 0L
    var earned = 0L
    var withdrawn = 0L
}

class Session(val access: String, val refresh: String, val userId: String, val accessUntil: Long, val refreshUntil: Long) {
    var conflict = false
}

class SmsCode(val phone: String, val scene: String, val code: String, val at: Long) {
    var used = false
}

class SpaceRec(val id: String, val creatorId: String, val createdAt: Long, var title: String, var price: Int) {
    var description: String? = null
    var coverUrl: String? = null
    var promoImages: List<String> = emptyList()
    var auditStatus = "APPROVED"
    var wechatEnabled = false
    var wechatPriceCents = 0
}

class Member(val spaceId: String, val userId: String, val joinedAt: Long)

class ContentRec(val id: String, val authorId: String, val type: String, val spaceId: String?, val createdAt: Long) {
    var mediaType = "VIDEO"
    var videoUrl: String? = null
    var coverUrl: String? = null
    var images: List<Map<String, Any?>> = emptyList()
    var title: String? = null
    var text: String? = null
    var status = "PENDING"
    var rejectReason: String? = null
    var views = 0
    val likes = mutableSetOf<String>()
}

class OrderRec(val id: String, val userId: String, val bizType: String, val spaceId: String, val amount: Int, val createdAt: Long) {
    var status = "CREATED"
    var paidAt: Long? = null
    var updatedAt = createdAt
    val expireAt = createdAt + ORDER_TTL
}

class Purchase(val id: String, val orderId: String, val spaceId: String, val userId: String, val amountCents: Int, val createdAt: Long) {
    var status = "PENDING"
    var wechat: String? = null
    var note: String? = null
    var submittedAt: Long? = null
    var confirmedAt: Long? = null
    var refundDueAt: Long? = null
}

class FollowRec(val from: String, val to: String, val at: Long)

class NoteRec(val id: String, val userId: String, val type: String, val title: String, val content: String, val data: Map<String, String?>, val at: Long) {
    var readAt: Long? = null
}

class Application(val id: String, val userId: String, val kind: String, val fields: Map<String, String?>, val createdAt: Long) {
    var status = "PENDING"
    var rejectReason: String? = null
    var updatedAt = createdAt
}

class Referral(val id: String, val referrerId: String, val refereeId: String, val at: Long)

class Earning(val id: String, val userId: String, val type: String, val orderAmount: Int, val rate: Int, val amount: Int, val at: Long)

class Tx(val id: String, val userId: String, val type: String, val bizType: String?, val amount: Long, val balance: Long,
         val description: String, val refId: String?, val at: Long) {
    var status = "SUCCESS"
}

class Account(val id: String, val userId: String, val type: String, val name: String, val no: String, val bank: String?, val isDefault: Boolean)

class Withdraw(val id: String, val userId: String, val amount: Long, val account: Account, val at: Long) {
    var status = "PENDING"
    var rejectReason: String? = null
    var paidAt: Long? = null
}

class Version(val name: String, val code: Int, val force: Boolean, val log: String)

const val ORDER_TTL = 15 * 60_000L
const val CODE_TTL = 5 * 60_000L
const val REFUND_AFTER = 48 * 3_600_000L
const val ACCESS_TTL = 900

/** All records; lists are appended in time order, so "newest first" is the reverse. */
class State {
    var rootUrl = ""
    var clockOffset = 0L
    private val counters = mutableMapOf<String, Int>()
    val users = LinkedHashMap<String, UserRec>()
    val sessions = HashMap<String, Session>()
    val sms = HashMap<String, SmsCode>()
    val spaces = LinkedHashMap<String, SpaceRec>()
    val members = mutableListOf<Member>()
    val contents = LinkedHashMap<String, ContentRec>()
    val orders = LinkedHashMap<String, OrderRec>()
    val purchases = mutableListOf<Purchase>()
    val follows = mutableListOf<FollowRec>()
    val notes = mutableListOf<NoteRec>()
    val applications = mutableListOf<Application>()
    val referrals = mutableListOf<Referral>()
    val earnings = mutableListOf<Earning>()
    val txs = mutableListOf<Tx>()
    val accounts = mutableListOf<Account>()
    val withdraws = LinkedHashMap<String, Withdraw>()
    val files = HashMap<String, ByteArray>()
    var latest = Version("1.0.2", 3, false, "")

    fun now() = System.currentTimeMillis() + clockOffset
    fun nextId(prefix: String): String = prefix + counters.merge(prefix, 1, Int::plus)
    fun user(id: String?) = users[id]?.takeIf { !it.deleted }
    fun userByPhone(phone: String) = users.values.firstOrNull { it.phone == phone && !it.deleted }
}

private val isoFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

fun iso(ms: Long?): String? = ms?.let { isoFormat.format(Instant.ofEpochMilli(it)) }

/** Cents as a yuan string, "12.34". */
fun yuan(cents: Long): String = BigDecimal.valueOf(cents, 2).toPlainString()

fun cents(yuan: String): Long = BigDecimal(yuan).movePointRight(2).longValueExact()
