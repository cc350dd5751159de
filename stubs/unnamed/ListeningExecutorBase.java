// Stand-in for Guava's AbstractListeningExecutorService: submit and invoke* come from
// AbstractExecutorService.
package unnamed;

import java.util.concurrent.AbstractExecutorService;

public abstract class ListeningExecutorBase extends AbstractExecutorService
    implements ListenableExecutor {}
