// Stand-in for the Flutter embedding: a tagged binary encoding of null, booleans, numbers,
// strings, byte and number arrays, lists and maps. Subclasses add tags of 128 and up.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec<Object> {
  public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

  /**
   * From DOUBLE on, the tags differ from the Flutter codec, which uses 5 for big integers and 14
   * for float arrays.
   */
  private static final byte NULL = 0;
  private static final byte TRUE = 1;
  private static final byte FALSE = 2;
  private static final byte INT = 3;
  private static final byte LONG = 4;
  private static final byte DOUBLE = 5;
  private static final byte STRING = 6;
  private static final byte BYTES = 7;
  private static final byte INTS = 8;
  private static final byte LONGS = 9;
  private static final byte DOUBLES = 10;
  private static final byte FLOATS = 11;
  private static final byte LIST = 12;
  private static final byte MAP = 13;

  @Override
  public ByteBuffer encodeMessage(Object message) {
    if (message == null) {
      return null;
    }
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    writeValue(stream, message);
    return toBuffer(stream);
  }

  @Override
  public Object decodeMessage(ByteBuffer message) {
    if (message == null) {
      return null;
    }
    // Big-endian, while the Flutter codec uses the device's native byte order.
    message.order(ByteOrder.BIG_ENDIAN);
    Object value = readValue(message);
    if (message.hasRemaining()) {
      throw new IllegalArgumentException("Message corrupted");
    }
    return value;
  }

  static ByteBuffer toBuffer(ByteArrayOutputStream stream) {
    byte[] bytes = stream.toByteArray();
    ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
    buffer.put(bytes);
    buffer.flip();
    return buffer;
  }

  private static void writeInt(ByteArrayOutputStream stream, int value) {
    writeBytes(stream, ByteBuffer.allocate(4).putInt(value).array());
  }

  private static void writeBytes(ByteArrayOutputStream stream, byte[] bytes) {
    stream.write(bytes, 0, bytes.length);
  }

  protected void writeValue(ByteArrayOutputStream stream, Object value) {
    if (value == null) {
      stream.write(NULL);
    } else if (value instanceof Boolean) {
      stream.write((Boolean) value ? TRUE : FALSE);
    } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
      stream.write(INT);
      writeInt(stream, ((Number) value).intValue());
    } else if (value instanceof Long) {
      stream.write(LONG);
      writeBytes(stream, ByteBuffer.allocate(8).putLong((Long) value).array());
    } else if (value instanceof Float || value instanceof Double) {
      stream.write(DOUBLE);
      writeBytes(stream, ByteBuffer.allocate(8).putDouble(((Number) value).doubleValue()).array());
    } else if (value instanceof CharSequence) {
      stream.write(STRING);
      writeSized(stream, value.toString().getBytes(StandardCharsets.UTF_8));
    } else if (value instanceof byte[]) {
      stream.write(BYTES);
      writeSized(stream, (byte[]) value);
    } else if (value instanceof int[]) {
      // Arrays start unpadded here; the Flutter codec aligns int and float arrays to 4 bytes and
      // long and double arrays to 8.
      int[] array = (int[]) value;
      stream.write(INTS);
      writeInt(stream, array.length);
      for (int item : array) {
        writeInt(stream, item);
      }
    } else if (value instanceof long[]) {
      long[] array = (long[]) value;
      ByteBuffer buffer = ByteBuffer.allocate(8 * array.length);
      buffer.asLongBuffer().put(array);
      stream.write(LONGS);
      writeInt(stream, array.length);
      writeBytes(stream, buffer.array());
    } else if (value instanceof double[]) {
      double[] array = (double[]) value;
      ByteBuffer buffer = ByteBuffer.allocate(8 * array.length);
      buffer.asDoubleBuffer().put(array);
      stream.write(DOUBLES);
      writeInt(stream, array.length);
      writeBytes(stream, buffer.array());
    } else if (value instanceof float[]) {
      float[] array = (float[]) value;
      ByteBuffer buffer = ByteBuffer.allocate(4 * array.length);
      buffer.asFloatBuffer().put(array);
      stream.write(FLOATS);
      writeInt(stream, array.length);
      writeBytes(stream, buffer.array());
    } else if (value instanceof List) {
      List<?> list = (List<?>) value;
      stream.write(LIST);
      writeInt(stream, list.size());
      for (Object item : list) {
        writeValue(stream, item);
      }
    } else if (value instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) value;
      stream.write(MAP);
      writeInt(stream, map.size());
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        writeValue(stream, entry.getKey());
        writeValue(stream, entry.getValue());
      }
    } else {
      // A BigInteger lands here, while the Flutter codec writes it as a hex string.
      throw new IllegalArgumentException(
          "Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
    }
  }

  /**
   * Sizes are always four bytes here; the Flutter codec writes one byte below 254, and otherwise a
   * 254 or 255 marker followed by two or four bytes.
   */
  private static void writeSized(ByteArrayOutputStream stream, byte[] bytes) {
    writeInt(stream, bytes.length);
    writeBytes(stream, bytes);
  }

  protected final Object readValue(ByteBuffer buffer) {
    if (!buffer.hasRemaining()) {
      throw new IllegalArgumentException("Message corrupted");
    }
    return readValueOfType(buffer.get(), buffer);
  }

  protected Object readValueOfType(byte type, ByteBuffer buffer) {
    switch (type) {
      case NULL:
        return null;
      case TRUE:
        return true;
      case FALSE:
        return false;
      case INT:
        return buffer.getInt();
      case LONG:
        return buffer.getLong();
      case DOUBLE:
        return buffer.getDouble();
      case STRING:
        return new String(readSized(buffer), StandardCharsets.UTF_8);
      case BYTES:
        return readSized(buffer);
      case INTS: {
        int[] array = new int[buffer.getInt()];
        buffer.asIntBuffer().get(array);
        buffer.position(buffer.position() + 4 * array.length);
        return array;
      }
      case LONGS: {
        long[] array = new long[buffer.getInt()];
        buffer.asLongBuffer().get(array);
        buffer.position(buffer.position() + 8 * array.length);
        return array;
      }
      case DOUBLES: {
        double[] array = new double[buffer.getInt()];
        buffer.asDoubleBuffer().get(array);
        buffer.position(buffer.position() + 8 * array.length);
        return array;
      }
      case FLOATS: {
        float[] array = new float[buffer.getInt()];
        buffer.asFloatBuffer().get(array);
        buffer.position(buffer.position() + 4 * array.length);
        return array;
      }
      case LIST: {
        int size = buffer.getInt();
        List<Object> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
          list.add(readValue(buffer));
        }
        return list;
      }
      case MAP: {
        int size = buffer.getInt();
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
          map.put(readValue(buffer), readValue(buffer));
        }
        return map;
      }
      default:
        throw new IllegalArgumentException("Message corrupted: unknown type " + type);
    }
  }

  private static byte[] readSized(ByteBuffer buffer) {
    byte[] bytes = new byte[buffer.getInt()];
    buffer.get(bytes);
    return bytes;
  }
}
