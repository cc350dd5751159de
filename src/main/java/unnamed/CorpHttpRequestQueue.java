package unnamed;

/**
 * A class used to connect the Corp Http Plugin with the CORP queue.
 */
public final class CorpHttpRequestQueue {
    public static final Object lock = new Object();
    /**
     * Public and never assigned in this class; getInstance throws until something sets it.
     */
    public static CorpHttpRequestQueue instance;
    public final HttpRequestQueue queue;

    /** Instantiates a new CorpHttpRequestQueue with given CORP queue. */
    public CorpHttpRequestQueue(HttpRequestQueue queue) {
        this.queue = queue;
    }

    /**
     * Returns an instance of the {@code CorpHttpRequestQueue}
     */
    public static synchronized CorpHttpRequestQueue getInstance() {
        synchronized (lock) {
            CorpHttpRequestQueue queue = CorpHttpRequestQueue.instance;
            if (queue == null) {
                throw new IllegalStateException("CorpHttpRequestQueue singleton not initialized");
            }
            return queue;
        }
    }
}
