package app.ui.detail

import app.settings.ui.ArrowBackIconLambda

/** Back arrow of the content detail top bar. */
object DetailComposables {
    @JvmField
    val detailIconLambda: Any = ArrowBackIconLambda.INSTANCE
}
