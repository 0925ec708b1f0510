/*
 * Adds fixed vertical space to a lazy list through a LazyItemScope invoke extension.
 */
package app.wallet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 列表中 32dp 高的留白项。 */
object WalletSpacerItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(32.dp))
    }
}
