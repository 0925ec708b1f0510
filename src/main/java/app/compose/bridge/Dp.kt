package app.compose.bridge

import androidx.compose.ui.unit.Dp as UnitDp

/** Bridge for Java callers of `Dp.constructor-impl(Float)`: the float a `Dp` holds. */
object Dp {
    @JvmStatic
    @JvmName("constructor_impl")
    fun of(value: Float): UnitDp = UnitDp(value)
}
