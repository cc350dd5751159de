/*
 * A writable channel that forwards each non-empty buffer, tagged with a task id, to the sender as
 * a chunk with the end flag false. Closing it the first time sends a final null chunk with the end
 * flag true. After close, writes throw ClosedChannelException.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.WritableByteChannel;

final class ChannelWriter implements WritableByteChannel {
    private final int taskId;
    private final ExecutorWrapper sender;
    private boolean open = true;

    public ChannelWriter(int taskId, ExecutorWrapper sender) {
        this.taskId = taskId;
        this.sender = sender;
    }

    @Override
    public final void close() {
        // Only the first close sends the end marker; repeated calls do nothing.
        if (this.open) {
            this.open = false;
            this.sender.send(this.taskId, null, true);
        }
    }

    @Override
    public final boolean isOpen() {
        return this.open;
    }

    @Override
    public final int write(ByteBuffer byteBuffer) throws ClosedChannelException {
        if (!this.open) {
            throw new ClosedChannelException();
        } else if (byteBuffer.hasRemaining()) {
            // The count is taken before the buffer is handed to fpn.r and is returned as the
            // number of bytes written, whatever that call does to the buffer's position.
            int remaining = byteBuffer.remaining();
            this.sender.send(this.taskId, fpn.r(byteBuffer), false);
            return remaining;
        } else {
            // An empty buffer sends nothing and reports zero bytes written.
            return 0;
        }
    }
}
