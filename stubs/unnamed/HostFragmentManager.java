// Stand-in for androidx FragmentManager: runs a transaction at once, putting each fragment's view
// into its container, and keeps the fragments across the activity's re-creation.
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public final class HostFragmentManager {
  private static final String SAVED_CLASSES = "fragment_classes";
  private static final String SAVED_CONTAINERS = "fragment_containers";

  private final Activity activity;
  private final List<HostedFragment> fragments = new ArrayList<>();
  private final ArrayList<Integer> containerIds = new ArrayList<>();

  HostFragmentManager(Activity activity) {
    this.activity = activity;
  }

  /** Adds each fragment's view to its container (the caller's replace finds it empty). */
  public void executeSingleTransaction(FragmentTransactionRecord record, boolean reordering) {
    for (int i = 0; i < record.fragments.size(); i++) {
      show(record.containerIds.get(i), record.fragments.get(i));
    }
  }

  private void show(int containerId, HostedFragment fragment) {
    fragments.add(fragment);
    containerIds.add(containerId);
    ((ViewGroup) activity.findViewById(containerId)).addView(fragment.onCreateView(activity));
  }

  void save(Bundle outState) {
    ArrayList<String> classes = new ArrayList<>();
    for (HostedFragment fragment : fragments) {
      classes.add(fragment.getClass().getName());
    }
    outState.putStringArrayList(SAVED_CLASSES, classes);
    outState.putIntegerArrayList(SAVED_CONTAINERS, containerIds);
  }

  /** Makes the saved fragments again, through their no-argument constructors. */
  void restore(Bundle savedState) {
    // Only class names and container ids are saved, so arguments and fields are lost, unlike
    // androidx, which restores each fragment's arguments and saved state.
    ArrayList<String> classes = savedState.getStringArrayList(SAVED_CLASSES);
    ArrayList<Integer> containers = savedState.getIntegerArrayList(SAVED_CONTAINERS);
    for (int i = 0; i < classes.size(); i++) {
      try {
        show(containers.get(i), (HostedFragment) Class.forName(classes.get(i))
            .getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
