/*
 * Immutable single-field message whose nullable enable flag is wrapped by asList into a
 * one-element list. WakelockMessageCodec writes that list under type byte 129, and equals and
 * hashCode both work on the same list.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.List;

/** The message that enables or disables the wakelock. */
public final class ToggleMessage {
  public final Boolean enable;

  public ToggleMessage(Boolean enable) {
    this.enable = enable;
  }

  public ToggleMessage() {
    this(null);
  }

  public final List asList() {
    return CollectionsKt.listOf(enable);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ToggleMessage)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    return ClientCallListener.equalLists(asList(), ((ToggleMessage) o).asList());
  }

  @Override
  public int hashCode() {
    return asList().hashCode();
  }

  @Override
  public String toString() {
    return "ToggleMessage(enable=" + enable + ")";
  }
}
