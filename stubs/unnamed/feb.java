// Stand-in for the futures library's ListenableFuture.
package unnamed;

import java.util.concurrent.Future;

public interface feb extends Future {}
