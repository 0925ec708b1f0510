/*
 * MovableContentState wraps a SlotTable and pulls out nested movable content for a list of
 * references. It keeps only the references whose anchors this table owns and sorts them by anchor
 * index. It then moves one SlotWriter forward through the table, stopping at each anchor: it
 * closes groups that end too early, opens the anchor's parent and advances to the anchor. The
 * private SlotWriter helpers only end, skip or start groups and never move backward, which is why
 * the order matters.
 */
package androidx.compose.runtime

import androidx.collection.MutableObjectList
import androidx.collection.ObjectList
import androidx.collection.ScatterMap
import androidx.collection.emptyScatterMap
import androidx.collection.mutableScatterMapOf
import androidx.compose.runtime.collection.sortedBy

@InternalComposeApi
class MovableContentState(internal val slotTable: SlotTable) {

    internal fun extractNestedStates(
        applier: Applier<*>,
        movableContentStateReferences: ObjectList<MovableContentStateReference>
    ): ScatterMap<MovableContentStateReference, MovableContentState> {
        // Only references anchored in this slot table are extracted
        val contentChangeablesFromThisSlotTable =
            if (!movableContentStateReferences.any { !slotTable.ownsAnchor(it.anchor) })
                movableContentStateReferences
            else
                MutableObjectList<MovableContentStateReference>().apply {
                    movableContentStateReferences.forEach {
                        if (slotTable.ownsAnchor(it.anchor)) {
                            add(it)
                        }
                    }
                }

        // The writer moves forward only, so anchors at indexes 12, 4 and 30 are handled in the
        // order 4, 12, 30.
        val sortedLocationChangeables =
            contentChangeablesFromThisSlotTable.sortedBy { anchorIndexOf(it) }

        // If nothing is left after filtering, an empty map is returned and no writer is opened.
        return if (sortedLocationChangeables.isEmpty()) emptyScatterMap() else {
            mutableScatterMapOf<MovableContentStateReference, MovableContentState>().also { states ->
                val writer = slotTable.openWriter()
                try {
                    sortedLocationChangeables.forEach { ref ->
                        val anchorIndex = writer.anchorIndex(ref.anchor)
                        val parent = writer.parent(anchorIndex)
                        writer.closeToGroupContaining(parent)
                        writer.openParent(parent)
                        // After opening the parent, currentGroup is the parent's first child. For
                        // a parent at 10 and an anchor at 15, that means advanceBy(4).
                        writer.advanceBy(anchorIndex - writer.currentGroup)

                        val state = extractMovableContentAtCurrent(
                            ref.composition, ref, writer, applier
                        )
                        states[ref] = state
                    }
                    // Int.MAX_VALUE is past every group end, so all open groups are closed until
                    // the root is reached.
                    writer.closeToGroupContaining(Int.MAX_VALUE)
                } catch (e: Throwable) {
                    // On failure the writer is closed with false and the error is rethrown; only
                    // the success path closes with true.
                    writer.close(false)
                    throw e
                }
                writer.close(true)
            }
        }
    }
}

// Closes open groups until the current group contains the given index
private fun SlotWriter.closeToGroupContaining(i: Int) {
    // For i = 20, an open group ending at 18 is closed, and one ending at 40 stops the loop. The
    // loop also stops at the root, where parent is below zero.
    while (parent >= 0 && currentGroupEnd <= i) {
        skipToGroupEnd()
        endGroup()
    }
}

/**
 * The writer first backs out to a group containing i. It then starts any group whose range holds i
 * (i < nextGroup) and skips siblings that end before i. Finally it starts group i itself, leaving
 * the writer inside it.
 */
private fun SlotWriter.openParent(i: Int) {
    closeToGroupContaining(i)
    while (currentGroup != i && !isGroupEnd) {
        if (i < nextGroup) {
            startGroup()
        } else skipGroup()
    }
    // Reaching the end of a group without landing on i means the index did not match the table's
    // structure.
    if (currentGroup != i) composeImmediateRuntimeError("Unexpected slot table structure")
    startGroup()
}

private fun MovableContentState.anchorIndexOf(s: MovableContentStateReference): Int {
    return slotTable.anchorIndex(s.anchor)
}
