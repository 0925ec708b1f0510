// Stand-in for the app's backend, for tests and the app's start only: wallet, transactions, withdrawal accounts and withdrawals.
package backend

private const val MIN_WITHDRAW_YUAN = 100

private fun State.txJson(t: Tx) = obj("id" to t.id, "type" to t.type, "bizType" to t.bizType, "amount" to yuan(t.amount),
    "balance" to yuan(t.balance), "status" to t.status, "description" to t.description, "orderPaidAt" to iso(orders[t.refId]?.paidAt),
    "createdAt" to iso(t.at))

private fun withdrawJson(w: Withdraw) = obj("id" to w.id, "amount" to yuan(w.amount), "status" to w.status, "accountType" to w.account.type,
    "accountName" to w.account.name, "accountNo" to w.account.no, "bankName" to w.account.bank, "rejectReason" to w.rejectReason,
    "createdAt" to iso(w.at), "paidAt" to iso(w.paidAt))

private fun State.myTxs(u: UserRec) = txs.filter { it.userId == u.id }.reversed()

internal fun State.reviewWithdraw(id: String, status: String, reason: String?) {
    val w = withdraws[id] ?: throw IllegalArgumentException("no withdrawal $id")
    check(w.status == "PENDING" || w.status == "APPROVED") { "withdrawal $id is ${w.status}" }
    val u = users.getValue(w.userId)
    val tx = txs.firstOrNull { it.refId == id && it.type == "WITHDRAW" }
    val amount = yuan(w.amount)
    val (title, text) = when (status) {
        "APPROVED" -> "提现审核通过" to "你的 ¥$amount 提现申请已通过审核，正在打款"
        "PAID" -> "提现已到账" to "你的 ¥$amount 提现已打款，请注意查收"
        "REJECTED" -> "提现申请被驳回" to "你的 ¥$amount 提现申请被驳回：${reason.orEmpty()}，金额已退回余额"
        "FAILED" -> "提现打款失败" to "你的 ¥$amount 提现打款失败：${reason.orEmpty()}，金额已退回余额"
        else -> throw IllegalArgumentException("status $status")
    }
    when (status) {
        "PAID" -> { u.frozen -= w.amount; u.withdrawn += w.amount; w.paidAt = now(); tx?.status = "SUCCESS" }
        "REJECTED", "FAILED" -> { u.frozen -= w.amount; u.available += w.amount; w.rejectReason = reason; tx?.status = status }
    }
    w.status = status
    notify(u.id, "WITHDRAW_$status", title, text, mapOf("withdrawId" to id, "amount" to amount, "reason" to reason, "accountType" to w.account.type))
}

internal fun Routes.walletRoutes() {
    get("me/wallet") {
        val u = user()
        ok("wallet" to obj("pendingBalance" to yuan(u.pending), "availableBalance" to yuan(u.available), "frozenBalance" to yuan(u.frozen),
            "totalEarnings" to yuan(u.earned), "totalWithdrawn" to yuan(u.withdrawn)),
            "recentTransactions" to st.myTxs(u).take(5).map { st.txJson(it) })
    }
    get("me/wallet/transactions") {
        val type = q("type")?.takeIf { it.isNotBlank() }
        paged(st.myTxs(user()).filter { type == null || it.type.equals(type, true) }) { st.txJson(it) }
    }
    get("me/withdraw/accounts") {
        val u = user()
        ok("accounts" to st.accounts.filter { it.userId == u.id }.map {
            obj("id" to it.id, "accountType" to it.type, "accountName" to it.name, "accountNo" to it.no, "bankName" to it.bank, "isDefault" to it.isDefault)
        })
    }
    post("me/withdraw/account/bind") {
        val u = user()
        val type = need("accountType", "请选择账号类型").uppercase()
        if (type !in setOf("WECHAT", "ALIPAY", "BANK")) fail("不支持的账号类型")
        val name = need("accountName", "请输入姓名")
        val no = need("accountNo", "请输入账号")
        val bank = str("bankName")?.takeIf { it.isNotEmpty() }
        if (type == "BANK" && bank == null) fail("请输入开户银行")
        if (st.accounts.any { it.userId == u.id && it.type == type && it.no == no }) fail("该账号已绑定")
        if (!st.useCode(u.phone, str("code"), "bind_account", "wechat_bind")) fail("验证码错误")
        st.accounts += Account(st.nextId("a"), u.id, type, name, no, bank, st.accounts.none { it.userId == u.id })
        ok("message" to "绑定成功")
    }
    post("me/withdraw") {
        val u = user()
        val amount = int("amount") ?: fail("请输入提现金额")
        if (amount < MIN_WITHDRAW_YUAN) fail("最低提现金额为${MIN_WITHDRAW_YUAN}元")
        val cents = amount * 100L
        if (cents > u.available) fail("可提现余额不足")
        val account = st.accounts.firstOrNull { it.id == str("accountId") && it.userId == u.id } ?: fail("请选择提现账号")
        if (!st.useCode(u.phone, str("code"), "withdraw")) fail("验证码错误")
        u.available -= cents
        u.frozen += cents
        val w = Withdraw(st.nextId("w"), u.id, cents, account, st.now())
        st.withdraws[w.id] = w
        st.txs += Tx(st.nextId("t"), u.id, "WITHDRAW", "WITHDRAW", -cents, u.available, "提现", w.id, w.at).also { it.status = "PENDING" }
        ok("withdrawId" to w.id, "message" to "提现申请已提交")
    }
    get("me/withdraw/list") {
        val u = user()
        paged(st.withdraws.values.filter { it.userId == u.id }.reversed()) { withdrawJson(it) }
    }
}
