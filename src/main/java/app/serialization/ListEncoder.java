/*
 * An AbstractTreeEncoder that adds nothing of its own; it passes its config and node consumer
 * straight to the superclass.
 */
package app.serialization;

import callbacks.NodeConsumer;

public final class ListEncoder extends AbstractTreeEncoder {
    public ListEncoder(EncoderConfig config, NodeConsumer nodeConsumer) {
        super(config, nodeConsumer);
    }
}
