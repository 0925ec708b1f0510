package app.ui.creator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppColors

/** Button labels: create-space error dialog's 取消, creator-apply approved view's 创建鲸域. */
object AboutScreenLambda {
    @JvmField
    val createSpaceLambda1 = ScopedBlock<RowScope> { Text("取消", color = AppColors.textSecondary) }

    @JvmField
    val creatorApplyLambda5 = ScopedBlock<RowScope> { Text("创建鲸域") }
}

/** Create-space top bar title. */
object HeaderLambda {
    @JvmField
    val INSTANCE: @Composable () -> Unit = { Text("创建鲸域", fontWeight = FontWeight.SemiBold) }
}

/** Creator profile: label of the enter-space button. */
object SectionSubtitleLambda {
    @JvmField
    val INSTANCE = ScopedBlock<RowScope> { Text("进入鲸域", color = AppColors.primary, fontSize = 14.sp) }
}

/** Creator profile grid rows as item content. */
object CreatorWorksHeader {
    @JvmField
    val INSTANCE = ScopedBlock<LazyGridItemScope> { this.CreatorWorksHeader() }
}

object EmptyWorksPlaceholder {
    @JvmField
    val INSTANCE = ScopedBlock<LazyGridItemScope> { this.EmptyWorksPlaceholder() }
}

object GridSpacerItem {
    @JvmField
    val INSTANCE = ScopedBlock<LazyGridItemScope> { this.GridSpacerItem() }
}

/**
 * A block with a receiver, for a holder to wrap. The holder's ComposableLambda casts its block to
 * a three-argument function before calling it, and a block written as a lambda is itself a
 * ComposableLambda, which Kotlin's cast counts as two-argument and rejects; this class is a plain
 * three-argument function that calls the block.
 */
class ScopedBlock<S>(private val block: @Composable S.() -> Unit) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        (block as ComposableLambda).invoke(scope, composer, changed)
    }
}

/**
 * A holder block for a slot whose content has a receiver (RowScope, LazyGridItemScope). A plain
 * `as` to such a type fails at run time for the same reason, so only the unchecked cast here
 * passes it.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ComposableLambda.asScopedContent(): T = this as T
