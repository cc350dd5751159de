package unnamed;

import io.flutter.plugin.common.MessageCodec;

import java.nio.ByteBuffer;

/**
 * Represents a custom codec used to pass proto messages as a byte stream
 */
public final class ProtoMessageCodec implements MessageCodec {

    private final ProtoParser parser;

    /**
     * Constructs a codec to encode from/decode into type
     */
    public ProtoMessageCodec(ProtoParser parser) {
        this.parser = parser;
    }

    /**
     * Returns null for a null buffer or for bytes that fail to parse, so a bad message reads as no
     * message.
     */
    @Override
    public final Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        final int remaining = message.remaining();
        final byte[] bytes;
        final int offset;
        // A heap buffer is parsed straight from its backing array, from the buffer's position. A
        // direct buffer has no accessible array and is copied out first.
        if (message.hasArray()) {
            bytes = message.array();
            offset = message.arrayOffset() + message.position();
        } else {
            bytes = new byte[remaining];
            offset = 0;
            message.get(bytes);
        }
        try {
            return parser.parseFrom(bytes, offset, remaining);
        } catch (ProtoParseException ive) {
            return null;
        }
    }

    @Override
    public final ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        // A direct buffer sized to serializedSize() receives the bytes from toBytes().
        ByteBuffer buffer =
                ByteBuffer.allocateDirect(((ProtoMessage) message).serializedSize());
        buffer.put(((ProtoMessage) message).toBytes());
        return buffer;
    }
}
