package unnamed;

import java.util.Map;

/**
 * Main-thread delivery of a managed-config map to the plugin's event sink. Kind 11: the snapshot
 * sent on listen; kind 12: the refresh after a restrictions-changed broadcast.
 */
public final class ConfigDispatchTask implements Runnable {
  private final ManagedConfigPlugin plugin;
  private final Map<String, Object> data;
  private final int kind;

  public ConfigDispatchTask(ManagedConfigPlugin plugin, Map<String, Object> data, int kind, byte[] unused) {
    this.plugin = plugin;
    this.data = data;
    this.kind = kind;
  }

  @Override
  public void run() {
    switch (kind) {
      case 11:
      case 12:
        // No sink means nobody listens; the map is dropped.
        if (plugin.eventSink != null) {
          plugin.eventSink.success(data);
        }
        return;
      default:
        throw new IllegalStateException("unknown kind " + kind);
    }
  }
}
