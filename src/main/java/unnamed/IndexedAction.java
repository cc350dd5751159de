/*
 * A Consumer whose action is fixed by kind: kind 14 releases a Surface target and ignores the
 * result value.
 */
package unnamed;

import android.view.Surface;

import java.util.function.Consumer;

/** Acts on its target when a result arrives, chosen by kind. */
public final class IndexedAction implements Consumer<Object> {
  private final int kind;
  private final Object target;

  public IndexedAction(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void accept(Object result) {
    // Unknown kinds do nothing; no exception is thrown.
    switch (kind) {
      case 14:
        // The preview no longer uses its surface.
        ((Surface) target).release();
        break;
    }
  }
}
