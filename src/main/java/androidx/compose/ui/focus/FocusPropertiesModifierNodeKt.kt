/*
 * Walks the modifier nodes below this focus-properties node and calls invalidateFocusTarget on
 * each FocusTargetNode it reaches. An outer vector holds the nodes still to examine. It is seeded
 * from this node's child or, when the chain ends here, from its layout children. A subtree whose
 * aggregate kind set lacks the target mask is skipped by queuing only its layout children.
 * Otherwise the chain is scanned up to its first matching node, which is unwrapped through its
 * delegates using a second vector that is created only when needed; descendants past that first
 * match are not queued.
 */
package androidx.compose.ui.focus

import androidx.compose.material3.MutableVectorOutlines
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop

public fun FocusPropertiesModifierNode.invalidateFocusProperties() {
    val type = NodeKind<FocusTargetNode>(1024)
    // Checked before any traversal: an unattached node fails through throwIllegalStateException
    // and nothing is invalidated.
    if (!node.isAttached) {
        throwIllegalStateException("visitChildren called on an unattached node")
    }
    val stack = MutableVector<Modifier.Node>(arrayOfNulls(16), 0)
    val childNode = node.child
    if (childNode == null) {
        stack.addLayoutNodeChildren(node, false)
    } else {
        stack.add(childNode)
    }
    while (stack.isNotEmpty()) {
        val reversedChildNode = MutableVectorOutlines.removeFromEnd(stack, 1) as Modifier.Node

        // A zero result means no node in this subtree carries the target kind, so its chain is not
        // scanned and the walk moves on to its layout children.
        if ((reversedChildNode.aggregateChildKindSet and type.mask) == 0) {
            stack.addLayoutNodeChildren(reversedChildNode, false)
            continue
        }
        var next: Modifier.Node? = reversedChildNode
        while (next != null) {
            if ((next.kindSet and type.mask) != 0) {
                // This local vector shadows the outer one. It only receives delegates when a
                // DelegatingNode has two or more matching ones, and it is created on the first
                // such case.
                var stack = null as MutableVector<Modifier.Node>?
                var recursiveChildNode2: Modifier.Node? = next
                while (recursiveChildNode2 != null) {
                    if (recursiveChildNode2 is FocusTargetNode) {
                        recursiveChildNode2.invalidateFocusTarget()
                    } else if ((recursiveChildNode2.kindSet and type.mask) != 0 && recursiveChildNode2 is DelegatingNode) {
                        var delegate: Modifier.Node? = recursiveChildNode2.delegate

                        var n = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and type.mask) != 0) {
                                n++
                                if (n == 1) {
                                    recursiveChildNode2 = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector(arrayOfNulls(16), 0)
                                    }
                                    if (recursiveChildNode2 != null) {
                                        stack.add(recursiveChildNode2)
                                        recursiveChildNode2 = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // With exactly one matching delegate, that delegate is already the current
                        // node, so the loop re-examines it without touching the vector.
                        if (n == 1) {
                            continue
                        }
                    }

                    recursiveChildNode2 = stack.pop()
                }
                // Only the first matching node along this chain is visited.
                break
            }
            next = next.child
        }
    }
}
