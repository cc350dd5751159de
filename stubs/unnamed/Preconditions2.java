// Stand-in for the collections/dependency-injection libraries' static helpers that the code calls
// under one name.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Preconditions2 {
  private Preconditions2() {}

  /** A list sized for the given number of providers. */
  public static List listOf(int size) {
    return new ArrayList(size);
  }

  /** A future already done with an absent Optional. */
  public static feb absentFuture() {
    return eyw.aq(emt.a);
  }
}
