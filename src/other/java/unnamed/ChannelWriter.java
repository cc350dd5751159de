package unnamed;

import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.WritableByteChannel;

final class ChannelWriter implements WritableByteChannel {
    private final int taskId;
    private final ExecutorWrapper executor;
    private boolean open = true;

    public ChannelWriter(int i, ExecutorWrapper executor) {
        this.taskId = i;
        this.executor = executor;
    }

    @Override
    public final void close() {
        if (this.open) {
            this.open = false;
            this.executor.send(this.taskId, null, true);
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
            int remaining = byteBuffer.remaining();
            int i = this.taskId;
            ExecutorWrapper executor = this.executor;

            executor.send(i, fpn.r(byteBuffer), false);
            return remaining;
        } else {
            return 0;
        }
    }
}
