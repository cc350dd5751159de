/*
 * A tee stream: each write goes first to the connection's stream and then to an in-memory copy in
 * buffer, which callers read to send the body again. flush and close reach only the connection
 * stream, so the copy stays readable after close.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes a request body to the connection and keeps a copy, so the body can be sent again. */
public final class RequestBodyBuffer extends OutputStream {
    private final OutputStream delegateStream;
    /**
     * Grows with the whole body, so memory use matches the body's size.
     */
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public RequestBodyBuffer(OutputStream delegateStream) {
        this.delegateStream = delegateStream;
    }

    @Override
    public final void write(int b) throws IOException {
        // If the connection write throws, the byte is not copied, so buffer holds only what the
        // connection accepted.
        delegateStream.write(b);
        buffer.write(b);
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        delegateStream.write(bytes, offset, length);
        buffer.write(bytes, offset, length);
    }

    @Override
    public final void flush() throws IOException {
        delegateStream.flush();
    }

    @Override
    public final void close() throws IOException {
        // buffer is not closed, but closing a ByteArrayOutputStream has no effect anyway.
        delegateStream.close();
    }
}
