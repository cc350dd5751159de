// Stand-in for androidx BackStackRecord: the operations of one fragment transaction, run by its
// manager.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FragmentTransactionRecord {
  public final HostFragmentManager manager;
  final List<Integer> containerIds = new ArrayList<>();
  final List<HostedFragment> fragments = new ArrayList<>();

  public FragmentTransactionRecord(HostFragmentManager manager) {
    this.manager = manager;
  }

  public void addFragmentOperation(
      int containerId, HostedFragment fragment, String tag, int operation) {
    // The tag and operation are dropped, so every operation adds, unlike androidx's replace.
    containerIds.add(containerId);
    fragments.add(fragment);
  }

  /** The stand-in keeps no back stack, so there is nothing to settle before the commit. */
  public void prepareCommit() {}
}
