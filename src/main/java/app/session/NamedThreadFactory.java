/*
 * Creates worker threads from the default factory and renames them with the prefix and a shared
 * counter, so with the counter at 0 the first thread is twitter-worker0 and the next
 * twitter-worker1.
 */
package app.session;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    public final String namePrefix;
    /**
     * Supplied by the caller, so factories sharing one counter never repeat a number.
     */
    public final AtomicLong counter;

    public NamedThreadFactory(AtomicLong counter) {
        this.namePrefix = "twitter-worker";
        this.counter = counter;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        final Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        thread.setName(new StringBuilder(namePrefix).append(counter.getAndIncrement()).toString());
        return thread;
    }
}
