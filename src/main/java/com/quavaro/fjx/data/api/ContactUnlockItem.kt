/*
 * Serializable record of one user's contact unlock in a space, with amount in cents, status and
 * timestamps kept as strings; nullable fields default to null when missing.
 */
package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/**
 * 用户解锁记录
 */
@Serializable
data class ContactUnlockItem(
    val id: String,
    val spaceId: String,
    val userId: String,
    val userNickname: String? = null,
    val userAvatar: String? = null,
    val buyerWechatId: String? = null,
    val note: String? = null,
    val status: String,
    val amountCents: Int,
    val createdAt: String,
    val confirmedAt: String? = null,
    val refundDueAt: String? = null
) {
    companion object {
        /**
         * Builds a new item that copies every field of the given one except status, which becomes
         * "CONFIRMED", and confirmedAt, which takes the passed value; the input is left unchanged.
         */
        fun confirm(item: ContactUnlockItem, confirmedAt: String): ContactUnlockItem {
            return ContactUnlockItem(
                id = item.id,
                spaceId = item.spaceId,
                userId = item.userId,
                userNickname = item.userNickname,
                userAvatar = item.userAvatar,
                buyerWechatId = item.buyerWechatId,
                note = item.note,
                status = "CONFIRMED",
                amountCents = item.amountCents,
                createdAt = item.createdAt,
                confirmedAt = confirmedAt,
                refundDueAt = item.refundDueAt
            )
        }
    }
}
