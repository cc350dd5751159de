/*
 * Immutable message that carries one nullable Boolean. asList wraps that value in a one-element
 * list. WakelockMessageCodec writes this list under type byte 130, equals compares two such lists
 * through ClientCallListener.equalLists, and hashCode hashes the same list.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class IsEnabledMessage {
  private final Boolean enabled;

  public IsEnabledMessage(Boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * The no-argument form leaves enabled null.
   */
  public IsEnabledMessage() {
    this(null);
  }

  public final List asList() {
    return CollectionsKt.listOf(enabled);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof IsEnabledMessage)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    return ClientCallListener.equalLists(asList(), ((IsEnabledMessage) o).asList());
  }

  @Override
  public int hashCode() {
    return asList().hashCode();
  }

  @Override
  public String toString() {
    return "IsEnabledMessage(enabled=" + enabled + ")";
  }
}
