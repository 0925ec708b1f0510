/*
 * Draws the body of the space members screen inside padding given by the caller. It picks one of
 * four layouts from the current state: a loading spinner, an error with a retry button, an empty
 * state, or a lazy list of members. The checks run in that order, so loading wins over an error
 * and an error wins over an empty list. Each layout sits in its own replace group with a distinct
 * key, so switching between them throws away the old subtree instead of reusing it. The retry
 * callback and the list content are remembered, and they are rebuilt only when the view model or
 * the State object changes.
 */
package app.space.ui

import androidx.compose.animation.UiNodeUpdates
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.snapshots.BoundAction
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import com.quavaro.fjx.ui.screens.space.SpaceMembersViewModel
import app.ui.components.ComposeHelpers
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * It is called with the padding, the composer and a bit mask of change flags. It holds only the
 * State object and the view model, and it reads the state's value during each composition.
 */
class SpaceMembersContent(
    val uiState: State<SpaceMembersState>,
    val viewModel: SpaceMembersViewModel
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // Bits under mask 6 describe the padding. When the caller left them unknown (0), they
        // become 4 if the padding differs from the last composition and 2 if it is equal.
        var dirty: Int = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(padding)) 4 else 2
        }
        // Work is skipped only when the bits under mask 19 equal exactly 18 and the composer
        // allows skipping. For example, changed 16 with equal padding gives dirty 18 and may skip,
        // while changed 0 gives dirty 2 and always recomposes.
        if ((dirty and 19) != 18 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace markers are written only while a trace is running, and the end call at the
                // bottom mirrors this start.
                ComposerKt.traceEventStart(972830357, dirty, -1, "com.quavaro.fjx.ui.screens.space.SpaceMembersScreen.<anonymous> (SpaceMembersScreen.kt:52)")
            }
            when {
                // Reading uiState.value here subscribes this composition to the state, so it
                // reruns when the value changes.
                uiState.value.isLoading -> {
                    // Centered box holding a column with a spinner and a loading label
                    composer.startReplaceGroup(1134485785)
                    val companion = Modifier.Companion
                    val modifier = companion.fillMaxSize().padding(padding)
                    val alignment = Alignment.Companion
                    // The box centers its child and does not pass minimum constraints down to it.
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.Center, false)
                    // The key hash and the local map are captured before the node opens, so they
                    // can be stored on it just below.
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val boxModifier = ComposedModifierKt.materializeModifier(composer, modifier)
                    val node = ComposeUiNode.Companion
                    val constructor = node.Constructor
                    // A null applier means this code is running outside a UI composition, and
                    // invalidApplier reports that as an error.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // The first composition creates the layout node, and later ones reuse the node
                    // already at this position.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val boxComposer = Updater.constructor_impl(composer)
                    val setKeyHash = UiNodeUpdates.setPolicyAndLocals(node, boxComposer, policy, boxComposer, localMap)
                    // The key hash is written only when inserting or when the remembered hash
                    // differs, which avoids a write on every recomposition.
                    if (boxComposer.inserting || boxComposer.rememberedValue() != keyHash) {
                        UiNodeUpdates.applyKeyHash(setKeyHash, keyHash, boxComposer, keyHash)
                    }
                    Updater.set_impl(boxComposer, boxModifier, node.SetModifier)
                    val centerHorizontally = alignment.CenterHorizontally
                    // The column stacks its children from the top and centers them horizontally.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnModifier = ComposedModifierKt.materializeModifier(composer, companion)
                    val columnConstructor = node.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnComposer = Updater.constructor_impl(composer)
                    val setColumnKeyHash = UiNodeUpdates.setPolicyAndLocals(node, columnComposer, columnPolicy, columnComposer, columnLocalMap)
                    if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                        UiNodeUpdates.applyKeyHash(setColumnKeyHash, columnKeyHash, columnComposer, columnKeyHash)
                    }
                    Updater.set_impl(columnComposer, columnModifier, node.SetModifier)
                    ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, Color(4287323382), 0.0f, 0L, 0, composer, 48, 29)
                    val fontSize = ComposeHelpers.spacerThenFontSize(12, companion, composer, 6, 14)
                    TextKt.Text__4IGK_g("加载中...", null, Color(4288455599), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    // Nothing else in this branch closes the two nodes and the replace group it
                    // opened, so this call has to end them, as the empty-state branch does by hand
                    // for its single node.
                    ComposeHelpers.endBoxColumn(composer)
                }

                uiState.value.error != null -> {
                    // Centered box holding a column with the error text and a retry button
                    composer.startReplaceGroup(1135092641)
                    val companion = Modifier.Companion
                    val modifier = companion.fillMaxSize().padding(padding)
                    val alignment = Alignment.Companion
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.Center, false)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val boxModifier = ComposedModifierKt.materializeModifier(composer, modifier)
                    val node = ComposeUiNode.Companion
                    val constructor = node.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val boxComposer = Updater.constructor_impl(composer)
                    val setKeyHash = UiNodeUpdates.setPolicyAndLocals(node, boxComposer, policy, boxComposer, localMap)
                    if (boxComposer.inserting || boxComposer.rememberedValue() != keyHash) {
                        UiNodeUpdates.applyKeyHash(setKeyHash, keyHash, boxComposer, keyHash)
                    }
                    Updater.set_impl(boxComposer, boxModifier, node.SetModifier)
                    val centerHorizontally = alignment.CenterHorizontally
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnModifier = ComposedModifierKt.materializeModifier(composer, companion)
                    val columnConstructor = node.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnComposer = Updater.constructor_impl(composer)
                    val setColumnKeyHash = UiNodeUpdates.setPolicyAndLocals(node, columnComposer, columnPolicy, columnComposer, columnLocalMap)
                    if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                        UiNodeUpdates.applyKeyHash(setColumnKeyHash, columnKeyHash, columnComposer, columnKeyHash)
                    }
                    Updater.set_impl(columnComposer, columnModifier, node.SetModifier)
                    // The state is read again here, so the fallback text covers a null seen on
                    // this second read.
                    val error: String? = uiState.value.error
                    TextKt.Text__4IGK_g(error ?: "加载失败", null, Color(4293870660), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066)
                    SpacerKt.Spacer(companion.height(Dp(16f)), composer, 6)
                    // This inner group keeps the remembered retry callback in a fixed slot, apart
                    // from the surrounding layout.
                    composer.startReplaceGroup(-1895187993)
                    val changedViewModel = composer.changedInstance(viewModel)
                    var onRetry: Any? = composer.rememberedValue()
                    // A new callback is built on the first composition or when a different view
                    // model instance arrives; otherwise the stored one is reused, so the button
                    // sees a stable lambda.
                    if (changedViewModel || onRetry === Composer.Empty) {
                        onRetry = BoundAction(viewModel, 6)
                        composer.updateRememberedValue(onRetry)
                    }
                    composer.endReplaceGroup()
                    // The button label comes from a shared singleton composable, so only the
                    // callback can vary between compositions.
                    ButtonKt.TextButton(onRetry as Function0<*>, null, false, null, null, null, null, null, null, `ComposableSingletons$SpaceMembersScreenKt`.textButtonContent, composer, 805306368, 510)
                    // This closes the box, the column and the group opened in this branch, just as
                    // in the loading branch.
                    ComposeHelpers.endBoxColumn(composer)
                }

                uiState.value.members.isEmpty() -> {
                    // Centered box with the empty state
                    composer.startReplaceGroup(1135776439)
                    // There is no column here, because the box holds EmptyState directly, so only
                    // one node needs closing below.
                    val modifier = Modifier.Companion.fillMaxSize().padding(padding)
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val boxModifier = ComposedModifierKt.materializeModifier(composer, modifier)
                    val node = ComposeUiNode.Companion
                    val constructor = node.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val boxComposer = Updater.constructor_impl(composer)
                    val setKeyHash = UiNodeUpdates.setPolicyAndLocals(node, boxComposer, policy, boxComposer, localMap)
                    if (boxComposer.inserting || boxComposer.rememberedValue() != keyHash) {
                        UiNodeUpdates.applyKeyHash(setKeyHash, keyHash, boxComposer, keyHash)
                    }
                    Updater.set_impl(boxComposer, boxModifier, node.SetModifier)
                    EmptyStateKt.EmptyState(composer, 0)
                    // The box node is closed first and then the branch group, in reverse order of
                    // opening.
                    composer.endNode()
                    composer.endReplaceGroup()
                }

                else -> {
                    // Member list
                    composer.startReplaceGroup(1136103148)
                    // The scaffold padding is applied first, then a further 16 dp on every side
                    // inside it.
                    val modifier = Modifier.Companion.fillMaxSize().padding(padding).padding(Dp(16f))
                    val vertical: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(12f))
                    composer.startReplaceGroup(1560677808)
                    // The check is keyed on the State object, not its value, so changing the
                    // members inside the same State does not rebuild this lambda.
                    val changedState: Boolean = composer.changed(uiState)
                    var itemsContent: Any? = composer.rememberedValue()
                    if (changedState || itemsContent === Composer.Empty) {
                        itemsContent = ContentLambda(uiState, 2)
                        composer.updateRememberedValue(itemsContent)
                    }
                    composer.endReplaceGroup()
                    // LazyColumn receives the remembered content builder, together with the 12 dp
                    // spacing between items.
                    LazyDslKt.LazyColumn(modifier, null, null, false, vertical, null, null, false, itemsContent as Function1<*, *>, composer, 24576, 238)
                    composer.endReplaceGroup()
                }
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // When skipping, the previous output for this group is kept unchanged.
            composer.skipToGroupEnd()
        }
    }
}
