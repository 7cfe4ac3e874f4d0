/*
 * Runnable that passes the cache's pending message list to dispatchMessages and then sets it to
 * null, so the same list is not dispatched twice.
 */
package app.upload.queue;

public class CacheFlushTask implements Runnable {

    public final MessageCache cache;

    public CacheFlushTask(MessageCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        cache.dispatchMessages(cache.pendingMessages);
        cache.pendingMessages = null;
    }

}
