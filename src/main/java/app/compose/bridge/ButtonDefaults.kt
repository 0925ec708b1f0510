/*
 * Java-callable entry points for material3's button color defaults. Each method forwards its four
 * colors, in order, to the matching ButtonDefaults function, so Java code gets the same
 * ButtonColors without naming the library's mangled methods.
 */
package app.compose.bridge

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ButtonDefaults as M3ButtonDefaults

/**
 * Bridge for Java callers of material3 `ButtonDefaults.*ButtonColors(…)` (compiled names
 * `…-ro_MJ88`); Java reads `INSTANCE` and `$stable` as on the library object.
 */
object ButtonDefaults {
    /**
     * A slot left at Color.Unspecified gets the library's default for a filled button. The method
     * is composable because the library function it calls is.
     */
    @JvmName("buttonColors_ro_MJ88")
    @Composable
    fun buttonColors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified,
    ): ButtonColors = M3ButtonDefaults.buttonColors(
        containerColor, contentColor, disabledContainerColor, disabledContentColor,
    )

    /**
     * The same four parameters, passed by position, go to the outlined variant.
     */
    @JvmName("outlinedButtonColors_ro_MJ88")
    @Composable
    fun outlinedButtonColors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified,
    ): ButtonColors = M3ButtonDefaults.outlinedButtonColors(
        containerColor, contentColor, disabledContainerColor, disabledContentColor,
    )

    /**
     * The same again for text buttons. Nothing is passed by name, so the argument order must match
     * the library's parameter order.
     */
    @JvmName("textButtonColors_ro_MJ88")
    @Composable
    fun textButtonColors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified,
    ): ButtonColors = M3ButtonDefaults.textButtonColors(
        containerColor, contentColor, disabledContainerColor, disabledContentColor,
    )
}
