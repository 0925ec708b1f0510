/*
 * Keeps the shared back-arrow icon for the order page's top bar.
 */
package app.ui.order

import app.settings.ui.ArrowBackIconLambda

/** 订单页顶栏的返回图标 */
object OrdersComposables {
    @JvmField
    val ordersIconLambda: Any = ArrowBackIconLambda.INSTANCE
}
