/*
 * Keeps the shared back-arrow icon for the referral center's top bar.
 */
package app.ui.referral

import app.settings.ui.ArrowBackIconLambda

/** 推荐中心顶栏的返回图标。 */
object ReferralComposables {
    @JvmField
    val referralIconLambda: Any = ArrowBackIconLambda.INSTANCE
}
