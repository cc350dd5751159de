// Stand-in for the protobuf-lite runtime: the base of generated messages. The messages' field
// tables are hidden in this build, so parsing checks the wire format and leaves every field at its
// default; copies and merges go field by field.
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessage implements Cloneable {
  private static final Map<Class<?>, ProtoMessage> defaultInstances = new ConcurrentHashMap<>();
  private boolean mutable = true;

  /** 1 is-initialized, 3 message info, 4 new instance, 5 new builder, 6 default, 7 parser. */
  public abstract Object dispatch(int method, Object arg);

  public static void registerDefaultInstance(Class<?> type, ProtoMessage instance) {
    instance.mutable = false;
    defaultInstances.put(type, instance);
  }

  public boolean isMutable() {
    return mutable;
  }

  void makeImmutable() {
    mutable = false;
  }

  public ProtoBuilder newBuilder() {
    return (ProtoBuilder) dispatch(5, null);
  }

  public static ProtoMessage parsePartialFrom(
      ProtoMessage defaultInstance, byte[] bytes, int offset, int length, ProtoRegistry registry)
      throws ProtoParseException {
    ProtoMessage message = (ProtoMessage) defaultInstance.dispatch(4, null);
    WireFormat.skipMessage(bytes, offset, offset + length);
    message.makeImmutable();
    return message;
  }

  public static void checkInitialized(ProtoMessage message) throws ProtoParseException {
    if (((Byte) message.dispatch(1, null)) != 1) {
      throw new ProtoParseException("Message was missing required fields.");
    }
  }

  /** A mutable copy of this message. */
  ProtoMessage mutableCopy() {
    try {
      ProtoMessage copy = (ProtoMessage) clone();
      copy.mutable = true;
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  /** Copies into this message each field of other that differs from the default instance. */
  void mergeFields(ProtoMessage other) {
    ProtoMessage defaults = defaultInstances.get(other.getClass());
    for (Field field : other.getClass().getDeclaredFields()) {
      if (Modifier.isStatic(field.getModifiers())) {
        continue;
      }
      try {
        field.setAccessible(true);
        Object value = field.get(other);
        if (defaults == null || !Objects.equals(value, field.get(defaults))) {
          // The value replaces the whole field, while protobuf's merge appends repeated fields and
          // merges nested messages field by field.
          field.set(this, value);
        }
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
    }
  }
}
