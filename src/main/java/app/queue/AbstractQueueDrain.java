package app.queue;

import java.util.concurrent.atomic.AtomicInteger;

import app.fusion.FusedQueue;
import app.queue2.IndexedQueue;

public abstract class AbstractQueueDrain<T> extends AtomicInteger implements IndexedQueue, FusedQueue {
    /**
     * Always throws {@code UnsupportedOperationException}.
     * @param value ignored
     * @return never
     */
    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
