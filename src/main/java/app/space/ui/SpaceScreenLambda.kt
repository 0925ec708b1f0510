/*
 * Acts as a three-argument composable body for two screens, and caseId chooses which one. Case 0
 * draws an audit-status banner inside a lazy list item, and any other case draws an optional leave
 * button in a top bar row. The untyped arguments arrive as a scope, a Composer and a changed
 * bitmask, and each branch casts them. Both branches read uiState and remember a DialogToggle on
 * dialogState as the click handler, with 7 in one branch and 11 in the other.
 */
package app.space.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.publish.DialogToggle

/**
 * Compose lambda (Function3) per MySpaceDetailScreen (banner dello stato di revisione)
 * e per le azioni della TopAppBar di SpaceContentScreen.
 */
class SpaceScreenLambda(
    @JvmField val uiState: State<Any?>,
    @JvmField val dialogState: MutableState<Any?>,
    @JvmField val caseId: Int
) : Function3<Any?, Any?, Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (caseId) {
            0 -> {
                // MySpaceDetailScreen: banner dello stato di revisione
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val bitmask = (p3 as Number).toInt()
                // The body is skipped only when the bits 0x11 equal exactly 16 and the composer is
                // skipping: 16 or 48 can skip, but 17 cannot.
                if ((bitmask and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both !! assertions require a loaded space with a non-null auditStatus, or
                    // this throws, while rejectReason may stay null.
                    val auditStatus = (uiState.value as MySpaceDetailUiState).space!!.auditStatus!!
                    val rejectReason = (uiState.value as MySpaceDetailUiState).space!!.rejectReason
                    composer.startReplaceGroup(1846110268)
                    // The toggle is built once, when the slot still holds Composer.Empty, and is
                    // stored in the composer, so later recompositions reuse the same handler.
                    var onBuyPublish = composer.rememberedValue()
                    if (onBuyPublish == Composer.Empty) {
                        onBuyPublish = DialogToggle(dialogState, 7)
                        composer.updateRememberedValue(onBuyPublish)
                    }
                    composer.endReplaceGroup()
                    AuditStatusBanner(
                        auditStatus = auditStatus,
                        rejectReason = rejectReason,
                        onBuyPublish = onBuyPublish as () -> Unit,
                        composer = composer,
                        changed = 384
                    )
                }
            }
            else -> {
                // SpaceContentScreen: azioni della TopAppBar (IconButton)
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val bitmask = (p3 as Number).toInt()
                if ((bitmask and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Creators get no button, and for everyone else the button is disabled while
                    // isLeaving is set.
                    if (!(uiState.value as SpaceContentUiState).isCreator) {
                        composer.startReplaceGroup(942858247)
                        var onClick = composer.rememberedValue()
                        if (onClick == Composer.Empty) {
                            onClick = DialogToggle(dialogState, 11)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        IconButton(
                            onClick = onClick as () -> Unit,
                            modifier = null,
                            enabled = !(uiState.value as SpaceContentUiState).isLeaving,
                            colors = null,
                            interactionSource = null,
                            content = ComposableLambdaRegistry.leaveIcon,
                            composer = composer,
                            changed = 196614,
                            defaults = 26
                        )
                    }
                }
            }
        }
        return Unit
    }
}
