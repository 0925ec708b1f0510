/*
 * Keeps the shared back-arrow icon for the customer service top bar.
 */
package app.ui.support

import app.settings.ui.ArrowBackIconLambda

/** 客服中心顶栏的返回图标。 */
object CustomerServiceComposables {
    @JvmField
    val customerServiceIconLambda: Any = ArrowBackIconLambda.INSTANCE
}
