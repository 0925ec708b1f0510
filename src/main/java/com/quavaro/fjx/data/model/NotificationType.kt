/*
 * Names the notification kinds as string constants: contact, follower and like events, withdrawal
 * outcomes, and a system kind.
 */
package com.quavaro.fjx.data.model

/**
 * Each constant's value is spelled exactly like its name.
 */
object NotificationType {
    const val CONTACT_SUBMITTED = "CONTACT_SUBMITTED"
    const val CONTACT_CONFIRMED = "CONTACT_CONFIRMED"
    const val CONTACT_REFUNDED = "CONTACT_REFUNDED"
    const val NEW_FOLLOWER = "NEW_FOLLOWER"
    const val CONTENT_LIKED = "CONTENT_LIKED"

    /**
     * These four constants cover the withdrawal outcomes.
     */
    const val WITHDRAW_APPROVED = "WITHDRAW_APPROVED"
    const val WITHDRAW_REJECTED = "WITHDRAW_REJECTED"
    const val WITHDRAW_FAILED = "WITHDRAW_FAILED"
    const val WITHDRAW_PAID = "WITHDRAW_PAID"

    const val SYSTEM = "SYSTEM"
}
