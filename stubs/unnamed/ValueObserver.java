// Stand-in for androidx.lifecycle: Observer.
package unnamed;

public interface ValueObserver {
  void onCameraStateChanged(Object value);
}
