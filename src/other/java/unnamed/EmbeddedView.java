package unnamed;

import android.content.Context;
import android.view.View;

public final class EmbeddedView extends BaseOverlay {
  final MenuHost host;

  public EmbeddedView(MenuHost host, Context context, ViewParams params, View contentView) {
    super(context, params, contentView, false);
    this.host = host;

    // Use the host's primary view, or its fallback view when there is none.
    if (!params.item.isInline()) {
      Object embedded = host.primaryView;
      if (embedded == null) {
        embedded = host.fallbackView;
      }
      // When both host views are null, view becomes null.
      view = (View) embedded;
    }

    attachMenu(host.menu);
  }

  @Override
  protected final void release() {
    // The host's cached view is cleared first, then the base class release runs.
    host.cachedView = null;
    super.release();
  }
}
