/*
 * Holds a composition local for an untyped back dispatcher; its default value comes from its
 * factory.
 */
package app.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object LocalBackDispatcherHolder {

    @JvmField
    val LocalBackDispatcher: ProvidableCompositionLocal<Any?> =
        compositionLocalOf(defaultFactory = androidx.compose.runtime.tooling.a_2(8))
}
