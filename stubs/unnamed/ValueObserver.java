// Stand-in for androidx.lifecycle: Observer.
package unnamed;

public interface ValueObserver {
  void onChanged(Object value);
}
